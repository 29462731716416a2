package com.jetbrains.digest;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jetbrains.license.digest.crypto.lib.params.rsa.RsaKeyParameters;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import org.junit.jupiter.api.Test;

class RequestModeTest {

   @Test
   void verifiesAnRsaSignatureWithTheKeyParameters() throws Exception {
      KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
      generator.initialize(2048);
      KeyPair keys = generator.generateKeyPair();
      byte[] data = "signed certificate".getBytes(StandardCharsets.UTF_8);
      Signature signer = Signature.getInstance("SHA256withRSA");
      signer.initSign(keys.getPrivate());
      signer.update(data);
      byte[] signature = signer.sign();
      RSAPublicKey publicKey = (RSAPublicKey) keys.getPublic();
      RsaKeyParameters parameters = new RsaKeyParameters(0L, false, publicKey.getModulus(), publicKey.getPublicExponent());

      HttpResponse mode = RequestMode.find(0L, "SHA256withRSA");
      assertNotNull(mode);
      assertTrue(RequestMode.verify(mode, parameters, 0L, data, signature));
      data[0] ^= 1;
      assertFalse(RequestMode.verify(mode, parameters, 0L, data, signature));
   }

   @Test
   void findsNoModeForOtherAlgorithms() {
      assertNull(RequestMode.find(0L, "SHA256withECDSA"));
   }
}
