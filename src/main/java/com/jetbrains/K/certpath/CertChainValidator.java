package com.jetbrains.K.certpath;

import com.plugin.ide.core.AppContext;
import com.plugin.ide.core.license.ReflectionHelper;
import com.jetbrains.digest.HttpResponse;
import com.jetbrains.digest.RequestMode;
import com.jetbrains.license.digest.ValidatedCertificate;
import com.jetbrains.license.digest.crypto.lib.params.rsa.RsaKeyParameters;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class CertChainValidator {
  private static int failureCount;

  private static int stateFlag;

  private static int stage;

  private final HttpResponse source;

  private static int depth;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    // Unpacks the encoded string table
    String[] strings = new String[8];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    setDepth(0);
    char chunkLength = '\u0005';
    int position = -1;
    int key = 50;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 44;
            break;
          case 1:
            mask = 88;
            break;
          case 2:
            mask = 23;
            break;
          case 3:
            mask = 12;
            break;
          case 4:
            mask = 107;
            break;
          case 5:
            mask = 91;
            break;
          default:
            mask = 45;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = 'P';
      position = -1;
      key = 5;
      lastBlock = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[8];
    failureCount = 0;
    stateFlag = 1;
    stage = 2;
  }

  public CertChainValidator(HttpResponse source) {
    this.source = source;
  }

  @NotNull
  protected Object loadCertificate(long rootFingerprintSalt) throws Exception {
    try {
      Object[] factoryArgs = ReflectionHelper.args(decodeString(-810143670 - -(char) -956, -810012600 + -(char) -4510, (int) rootFingerprintSalt));
      Method factoryMethod = ReflectionHelper.method(-6012842942284142636L, rootFingerprintSalt);
      Object certificateFactory;
      try {
        certificateFactory = factoryMethod.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] certificateArgs = ReflectionHelper.args(new ByteArrayInputStream((byte[]) source.rootCertificate));
      Method certificateMethod = ReflectionHelper.method(-6012656875779514998L, rootFingerprintSalt);
      try {
        return (Certificate) certificateMethod.invoke(certificateFactory, certificateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public final Object validateChain(
    byte[] encodedLeaf, Collection intermediates, boolean ocspRequired, char ocspRequestPayload, long fingerprintSalt
  ) throws Exception {
    try {
      final long H = (long) ocspRequestPayload << 48 | fingerprintSalt << 16 >>> 16;
      final long T_L = H ^ 0x367153a90b3bL;
      final long T_Root = H ^ 0x1a5418bd2470L;
      final long ALPHA = H ^ 0x3ec037112b65L;
      final long BETA = H ^ 0x3063a8b5dd95L;
      int marker = depthMarker();

      Object[] factoryArgs = ReflectionHelper.args(decodeString(-1675729950 - 15406, -1675729950 - 19270, (int) H));
      Method factoryMethod = ReflectionHelper.method(-6362142327525774097L, H);
      CertificateFactory certificateFactory;
      try {
        certificateFactory = (CertificateFactory) factoryMethod.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] crlArgs = ReflectionHelper.args(new ByteArrayInputStream((byte[]) this.source.revocationData));
      Method crlMethod = ReflectionHelper.method(-6362037050443375627L, H);
      Collection revocationLists;
      try {
        revocationLists = (Collection) crlMethod.invoke(certificateFactory, crlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] leafArgs = ReflectionHelper.args(new ByteArrayInputStream(encodedLeaf));
      Method leafMethod = ReflectionHelper.method(-6361908294823242063L, H);
      Object parsedLeaf;
      try {
        parsedLeaf = leafMethod.invoke(certificateFactory, leafArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      X509Certificate leaf = (X509Certificate) parsedLeaf;

      Set<Certificate> candidates = new HashSet<>();
      candidates.add(leaf);

      boolean validated = false;
      int forcedReason = failureCount;
      try {
        X509Certificate trustRoot = (X509Certificate) loadCertificate(T_L);
        X509CertSelector leafSelector = new X509CertSelector();
        Object[] selectorArgs = ReflectionHelper.args(leaf);
        Method selectorMethod = ReflectionHelper.method(-6360631653611832878L, H);
        try {
          selectorMethod.invoke(leafSelector, selectorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        PKIXBuilderParameters pkixParams = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(trustRoot, null)), leafSelector);
        if (marker != 0) {
          Object[] flagArgs = ReflectionHelper.args(false);
          Method flagMethod = ReflectionHelper.method(-6360739456656919741L, H);
          try {
            flagMethod.invoke(pkixParams, flagArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (marker == 0 || !ocspRequired) {
          Object[] leafValueArgs = ReflectionHelper.noArgs();
          Method leafValueMethod = ReflectionHelper.method(-6360526828868515297L, H);
          Object leafValue;
          try {
            leafValue = leafValueMethod.invoke(leaf, leafValueArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] applyArgs = ReflectionHelper.args(leafValue);
          Method applyMethod = ReflectionHelper.method(-6360574044055842384L, H);
          try {
            applyMethod.invoke(pkixParams, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        intermediateCerts:
        {
          for (Object rawIntermediate : intermediates) {
            Object[] intermediateArgs = ReflectionHelper.args(new ByteArrayInputStream((byte[]) rawIntermediate));
            Method intermediateMethod = ReflectionHelper.method(-6361908294823242063L, H);
            Certificate intermediate;
            try {
              intermediate = (Certificate) intermediateMethod.invoke(certificateFactory, intermediateArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            candidates.add(intermediate);
            if (marker == 0) {
              break intermediateCerts;
            }
          }
          Object[] storeArgs = ReflectionHelper.args(decodeString(-1675729950 - 15403, 1675729950 + 6465, (int) H),
            new CollectionCertStoreParameters(candidates));
          Method storeMethod = ReflectionHelper.method(-6360365227015510665L, H);
          Object certStore;
          try {
            certStore = storeMethod.invoke(null, storeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] addStoreArgs = ReflectionHelper.args(certStore);
          Method addStoreMethod = ReflectionHelper.method(-6360458535049848388L, H);
          try {
            addStoreMethod.invoke(pkixParams, addStoreArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        verification:
        {
          Object[] builderArgs = ReflectionHelper.args(decodeString(-1675729950 - 15404, -1675729950 - 24894, (int) H));
          Method builderMethod = ReflectionHelper.method(-6360209887558120914L, H);
          Object pathBuilder;
          try {
            pathBuilder = builderMethod.invoke(null, builderArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] buildArgs = ReflectionHelper.args(pkixParams);
          Method buildMethod = ReflectionHelper.method(-6360314068835969375L, H);
          Object builderResult;
          try {
            builderResult = buildMethod.invoke(pathBuilder, buildArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] pathArgs = ReflectionHelper.noArgs();
          Method pathMethod = ReflectionHelper.method(-6361237639951176752L, H);
          CertPath certPath;
          try {
            certPath = (CertPath) pathMethod.invoke(builderResult, pathArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (certPath == null) {
            break verification;
          }
          Object[] validatorArgs = ReflectionHelper.args(decodeString(-1675729950 - 15409, -1675729950 - -815, (int) H));
          Method validatorMethod = ReflectionHelper.method(-6361300154057906208L, H);
          Object pathValidator;
          try {
            pathValidator = validatorMethod.invoke(null, validatorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] validateArgs = ReflectionHelper.args(certPath, pkixParams);
          Method validateMethod = ReflectionHelper.method(-6361061197426654419L, H);
          try {
            validated = (CertPathValidatorResult) validateMethod.invoke(pathValidator, validateArgs) != null;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] certificatesArgs = ReflectionHelper.noArgs();
          Method certificatesMethod = ReflectionHelper.method(-6361143884862852267L, H);
          List path;
          try {
            path = (List) certificatesMethod.invoke(certPath, certificatesArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (marker != 0 && path == null) {
            break verification;
          }
          if (!path.isEmpty()) {
            List<Certificate> verificationPath = new ArrayList<>(path);
            verificationPath.add(trustRoot);
            X509Certificate previousCert = null;
            for (Certificate pathCert : verificationPath) {
              X509Certificate currentCert = X509Certificate.class.cast(pathCert);
              if (marker == 0) {
                break;
              }
              if (previousCert == null) {
                previousCert = currentCert;
                continue;
              }
              // The issuer's key verifies the signature of the certificate before it
              PublicKey currentPublicKey = currentCert.getPublicKey();
              Object[] algorithmArgs = ReflectionHelper.noArgs();
              Method algorithmMethod = ReflectionHelper.method(-6360931140061480312L, H);
              String currentAlgorithm;
              try {
                currentAlgorithm = (String) algorithmMethod.invoke(previousCert, algorithmArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              HttpResponse registered = RequestMode.find(T_Root, currentAlgorithm);
              if (registered != null && currentPublicKey instanceof RSAPublicKey) {
                RsaKeyParameters keyParameters = new RsaKeyParameters(ALPHA,
                  false,
                  ((RSAPublicKey) currentPublicKey).getModulus(),
                  ((RSAPublicKey) currentPublicKey).getPublicExponent());
                Object[] signedDataArgs = ReflectionHelper.noArgs();
                Method signedDataMethod = ReflectionHelper.method(-6361028692516797961L, H);
                byte[] signedData;
                try {
                  signedData = (byte[]) signedDataMethod.invoke(previousCert, signedDataArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] signatureArgs = ReflectionHelper.noArgs();
                Method signatureMethod = ReflectionHelper.method(-6360791094037115835L, H);
                byte[] signatureBytes;
                try {
                  signatureBytes = (byte[]) signatureMethod.invoke(previousCert, signatureArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                validated = RequestMode.verify(registered, keyParameters, BETA, signedData, signatureBytes);
              } else {
                Signature signature = Signature.getInstance(currentAlgorithm);
                Object[] initArgs = ReflectionHelper.args(currentPublicKey);
                Method initMethod = ReflectionHelper.method(-6360905679636120721L, H);
                try {
                  initMethod.invoke(signature, initArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] signedDataArgs = ReflectionHelper.noArgs();
                Method signedDataMethod = ReflectionHelper.method(-6361028692516797961L, H);
                byte[] signedData;
                try {
                  signedData = (byte[]) signedDataMethod.invoke(previousCert, signedDataArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                signature.update(signedData);
                Object[] signatureArgs = ReflectionHelper.noArgs();
                Method signatureMethod = ReflectionHelper.method(-6360791094037115835L, H);
                byte[] signatureBytes;
                try {
                  signatureBytes = (byte[]) signatureMethod.invoke(previousCert, signatureArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                validated = signature.verify(signatureBytes);
              }
              if (validated && currentPublicKey instanceof RSAPublicKey
                && !createPrimeTest(((RSAPublicKey) currentPublicKey).getPublicExponent(),
                ((RSAPublicKey) currentPublicKey).getModulus()).get()) {
                validated = false;
                forcedReason = stateFlag;
              }
              if (!validated) {
                break;
              }
              previousCert = currentCert;
            }
          }
        }
      } catch (Exception verificationException) {
        validated = false;
        forcedReason = stage;
      }

      if (!validated) {
        String reasonSuffix = forcedReason > 0 ? decodeString(-1675729950 - 15410, -1675729950 - 14657, (int) H) + forcedReason + "" : "";
        throw new ValidationException(this, decodeString(-1675729950 - 15407, -1675729950 - 9421, (int) H) + reasonSuffix);
      }

      Iterator crlIterator = revocationLists.iterator();
      crlScan:
      while (true) {
        boolean hasNext = crlIterator.hasNext();
        crlEntries:
        while (hasNext) {
          CRL currentCrl = (CRL) crlIterator.next();
          for (Certificate candidate : candidates) {
            Object[] revokedArgs = ReflectionHelper.args(candidate);
            Method revokedMethod = ReflectionHelper.method(-6359510065896870244L, H);
            try {
              hasNext = (Boolean) revokedMethod.invoke(currentCrl, revokedArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (marker == 0) {
              continue crlEntries;
            }
            if (hasNext) {
              throw new RevocationException(this, decodeString(-1675729950 - 15408, -1675729950 - 3794, (int) H));
            }
          }
          if (marker != 0) {
            continue crlScan;
          }
          break;
        }
        ValidatedCertificate validatedCertificate = ValidatedCertificate.of(leaf);
        if (AppContext.isActive()) {
          marker++;
          setDepth(marker);
        }
        return validatedCertificate;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static Supplier<Boolean> createPrimeTest(BigInteger exponent, BigInteger modulus) {
    return () -> {
      try {
        long key = 89154191308699L;
        long powerKey = key ^ 0x64633d0b043fL;
        int depthValue = getDepth();
        Object[] lengthArgs = ReflectionHelper.noArgs();
        Method lengthMethod = ReflectionHelper.method(4027692377306968692L, key);
        int bitLength;
        try {
          bitLength = (Integer) lengthMethod.invoke(modulus, lengthArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        BigInteger sample = new BigInteger(Math.max(bitLength >> 1, 128), new Random());
        Object[] firstArgs = ReflectionHelper.args(sample);
        Method firstMethod = ReflectionHelper.method(4027846376148260707L, key);
        Object first;
        try {
          first = firstMethod.invoke(modulus, firstArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondArgs = ReflectionHelper.args(modulus);
        Method secondMethod = ReflectionHelper.method(4028006022201597361L, key);
        Object second;
        try {
          second = secondMethod.invoke(first, secondArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] compareArgs = ReflectionHelper.args(second);
        Method compareMethod = ReflectionHelper.method(4028441680496610771L, key);
        boolean matches;
        try {
          matches = (Boolean) compareMethod.invoke(sample, compareArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (depthValue == 0 && matches) {
          // Compares the library result with the local square-and-multiply result
          Object[] powerArgs = ReflectionHelper.args(exponent, modulus);
          Method powerMethod = ReflectionHelper.method(4027769868283969064L, key);
          Object power;
          try {
            power = powerMethod.invoke(sample, powerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] checkArgs = ReflectionHelper.args(modularPower(sample, exponent, modulus, powerKey));
          Method checkMethod = ReflectionHelper.method(4028441680496610771L, key);
          try {
            matches = (Boolean) checkMethod.invoke(power, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return matches;
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    };
  }

  private static Object modularPower(BigInteger base, BigInteger exponent, BigInteger modulus, long key) {
    try {
      int marker = depthMarker();
      BigInteger result = (BigInteger) ReflectionHelper.field(3735841135794528523L, key).get(null);
      if (marker != 0) {
        Object[] compareArgs = ReflectionHelper.args(modulus);
        Method compareMethod = ReflectionHelper.method(3735879095203645932L, key);
        boolean matches;
        try {
          matches = (Boolean) compareMethod.invoke(result, compareArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (matches) {
          return (BigInteger) ReflectionHelper.field(3736010755801926230L, key).get(null);
        }
        result = (BigInteger) ReflectionHelper.field(3735841135794528523L, key).get(null);
      }
      Object[] reduceArgs = ReflectionHelper.args(modulus);
      Method reduceMethod = ReflectionHelper.method(3736085818926619022L, key);
      BigInteger power;
      try {
        power = (BigInteger) reduceMethod.invoke(base, reduceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      do {
        Object[] signArgs = ReflectionHelper.args(ReflectionHelper.field(3736010755801926230L, key).get(null));
        Method signMethod = ReflectionHelper.method(3736144708572331202L, key);
        int sign;
        try {
          sign = (Integer) signMethod.invoke(exponent, signArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (sign <= 0) {
          break;
        }
        if (marker == 0) {
          return exponent;
        }
        Object[] bitArgs = ReflectionHelper.args(0);
        Method bitMethod = ReflectionHelper.method(3736179475146556878L, key);
        boolean bitSet;
        try {
          bitSet = (Boolean) bitMethod.invoke(exponent, bitArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (bitSet) {
          Object[] multiplyArgs = ReflectionHelper.args(power);
          Method multiplyMethod = ReflectionHelper.method(3736285445493705574L, key);
          Object product;
          try {
            product = multiplyMethod.invoke(result, multiplyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] productModArgs = ReflectionHelper.args(modulus);
          Method productModMethod = ReflectionHelper.method(3736085818926619022L, key);
          try {
            result = (BigInteger) productModMethod.invoke(product, productModArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] shiftArgs = ReflectionHelper.args(1);
        Method shiftMethod = ReflectionHelper.method(3736352479601096782L, key);
        try {
          exponent = (BigInteger) shiftMethod.invoke(exponent, shiftArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] squareArgs = ReflectionHelper.args(power);
        Method squareMethod = ReflectionHelper.method(3736285445493705574L, key);
        Object square;
        try {
          square = squareMethod.invoke(power, squareArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] squareModArgs = ReflectionHelper.args(modulus);
        Method squareModMethod = ReflectionHelper.method(3736085818926619022L, key);
        try {
          power = (BigInteger) squareModMethod.invoke(square, squareModArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } while (marker != 0);
      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static void setDepth(int depth) {
    CertChainValidator.depth = depth;
  }

  public static int getDepth() {
    return depth;
  }

  // 58 while the depth counter is still zero, otherwise 0
  public static int depthMarker() {
    if (getDepth() == 0) {
      return 58;
    }
    return 0;
  }

  private static String decodeString(int indexKey, int seedKey, int salt) {
    int stringIndex = (indexKey ^ salt ^ 0xffff8077) & 0xffff;
    if (decodedStrings[stringIndex] == null) {
      final char[] chars = encodedStrings[stringIndex].toCharArray();
      int mask = new int[]{214, 210, 164, 59, 196, 145, 91, 41, 35, 53, 117, 130, 208, 241, 74, 60, 77, 30, 71,
                           158, 115, 5, 140, 89, 81, 246, 37, 22, 86, 17, 136, 134, 64, 21, 135, 36, 114, 29, 31, 106,
                           213, 40, 65, 178, 223, 24, 93, 131, 102, 177, 83, 110, 94, 203, 165, 84, 139, 88, 242, 9, 152,
                           182, 6, 148, 141, 218, 2, 174, 201, 191, 175, 78, 173, 100, 202, 63, 225, 47, 46, 52, 190, 34,
                           4, 101, 184, 92, 216, 195, 10, 55, 142, 23, 199, 187, 25, 82, 51, 72, 28, 236, 124, 228, 95,
                           121, 125, 7, 18, 75, 176, 49, 249, 157, 254, 103, 56, 67, 80, 183, 48, 137, 132, 109, 73, 192,
                           217, 168, 12, 181, 234, 231, 155, 76, 123, 146, 13, 159, 222, 211, 149, 232, 179, 180, 26,
                           226, 243, 97, 85, 160, 237, 126, 133, 113, 221, 253, 150, 90, 154, 188, 250, 120, 105, 57,
                           116, 200, 205, 33, 193, 79, 151, 156, 119, 209, 16, 70, 233, 239, 87, 238, 118, 198, 42, 144,
                           204, 185, 62, 230, 251, 162, 11, 111, 0, 219, 69, 61, 186, 235, 244, 227, 112, 240, 252, 20,
                           170, 1, 247, 38, 206, 39, 167, 172, 224, 207, 147, 189, 19, 50, 107, 43, 220, 166, 215, 143,
                           58, 96, 99, 54, 128, 127, 229, 14, 153, 197, 161, 248, 255, 171, 212, 122, 163, 32, 3, 8, 68,
                           98, 108, 129, 27, 194, 104, 138, 45, 245, 66, 15, 44, 169}[chars[0] & 255];
      int seed = seedKey ^ salt;
      int low = (seed & 255) - mask;
      if (low < 0) {
        low += 256;
      }
      int high = ((seed & 65535) >>> 8) - mask;
      if (high < 0) {
        high += 256;
      }
      for (int position = 0; position < chars.length; ++position) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ low);
          low = ((low >>> 3 | low << 5) ^ chars[position]) & 255;
        } else {
          chars[position] = (char) (chars[position] ^ high);
          high = ((high >>> 3 | high << 5) ^ chars[position]) & 255;
        }
      }
      decodedStrings[stringIndex] = new String(chars).intern();
    }
    return decodedStrings[stringIndex];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
