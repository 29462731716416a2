package com.K.i.e.notifications;

import com.vendor.common.api.StatusResponse;
import com.vendor.plugin.core.LicenseException;
import com.vendor.plugin.core.Messages;
import com.vendor.plugin.core.PluginServices;
import com.vendor.plugin.core.ProductLicense;
import com.vendor.plugin.core.account.DefaultSessionProvider;
import com.product.ide.core.dialogs.LoginState;
import com.vendor.plugin.core.account.SessionProvider;
import com.vendor.plugin.core.analytics.EventTracker;
import com.vendor.plugin.core.analytics.LinkEvent;
import com.vendor.plugin.core.analytics.ScreenEvent;
import com.vendor.plugin.core.analytics.TrialFailureReason;
import com.K.i.e.license.ComponentState;
import com.K.i.e.license.ConfigAssets;
import com.K.i.e.license.ConsentSource;
import com.plugin.ide.core.license.ReflectionHelper;
import com.K.i.e.license.ServiceRequest;
import com.K.i.e.license.TrialService;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

public class TrialDialogPresenter {

  private static final Logger LOG;

  private final List<Consumer<String>> listeners = new ArrayList<>();
  @NotNull private final LicenseSource source;
  @NotNull private final SessionProvider sessionProvider;
  @NotNull private final EventTracker eventTracker;
  @NotNull private final Runnable onSuccess;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  public TrialDialogPresenter(
      @NotNull LicenseSource source,
      @NotNull EventTracker eventTracker,
      @NotNull Runnable onSuccess) {
    this.source = source;
    this.sessionProvider = new DefaultSessionProvider(source.getOwner(), ConsentSource.OTHER);
    this.onSuccess = onSuccess;
    this.eventTracker = eventTracker;
  }

  @NotNull
  @NlsSafe
  public String getFullApplicationName2() {
    return ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
  }

  @NotNull
  public String getVersionName2() {
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  public void openTrialPage(long key) {
      this.eventTracker.trackLink(LinkEvent.StartTrialDialogLink, key ^ 0x5ef406c1d7f7L);
      BrowserUtil.browse(PluginServices.getInstance().getUrls().getTrialPageUrl(this.source.getLicense(), false));
   }


  public void startTrial(final Runnable onStart, final Runnable onError, long key) {
    final long trackKey = key ^ 0x36a72c0fb90bL;
    long taskKey = key ^ 0x763ce4a3419fL;
    final char taskKeyHigh = (char)((int)(taskKey >>> 48));
    final long taskKeyLow = taskKey << 16 >>> 16;
    this.eventTracker.trackTrialStart(trackKey);
    onStart.run();

    runInBackground(() -> {
         long sessionKey = 0x584eece9c33fL ^ 0x5c47db7e761aL;
         return this.acquireSession((char)((int)(sessionKey >>> 48)), sessionKey << 16 >>> 16);
      }, taskKeyHigh, (Consumer<TrialSession>) session -> {
         long lambdaKey = 8084115725207L;
         long failureKey = lambdaKey ^ 0x20ff31007a26L;
         long supportKey = lambdaKey ^ 0x3f460b5c2bdeL;
         if (session.source == null) {
            LOG.error(decryptString(-987219240 + -(char) -6525, -987350310 - -(char) -8575, (int)lambdaKey));
            this.notifyListeners(Messages.message(decryptString(-987219240 + -(char) -6524, 987350310 - (char) -12297, (int)lambdaKey)), failureKey, TrialFailureReason.Other);
         } else {
            try {
               this.source.applyState(this.source.getLicense(), session.state);
               this.onSuccess.run();
               this.openSupportPage(supportKey);
               this.source.setEnabled(false);
            } catch (Exception e) {
               LOG.error(e);
               this.notifyListeners(e.getMessage(), failureKey, TrialFailureReason.Other);
            } finally {
               onError.run();
            }
         }

      }, (Consumer<Exception>) e -> {
         long failureKey = 0x76f0d32cd082L ^ 0x5155d8f43133L;
         LOG.error(e);
         String message = e.getMessage();
         // Prefer the user-facing message of a license error when it has one
         if (e instanceof LicenseException && !StringUtil.isEmpty(((LicenseException)e).getUserMessage())) {
            message = ((LicenseException)e).getUserMessage();
         }
         TrialFailureReason reason = e instanceof TrialNotSupportedException ? TrialFailureReason.TrialNotSupported : TrialFailureReason.Other;
         this.notifyListeners(message, failureKey, reason);
         onError.run();
      }, taskKeyLow);
  }

  private void openSupportPage(long key) {
    long urlKey = key ^ 0x483595a72357L;
    char urlKeyHigh = (char)((int)(urlKey >>> 48));
    long urlKeyLow = urlKey << 16 >>> 16;
    PluginServices services = PluginServices.getInstance();
    String buildVersion = Integer.toString(services.getBuildInfo().getBaselineVersion());
    ProductLicense license = this.source.getLicense();
    String anonymousId = license != null ? license.getAnonymousId() : null;
    String productCode = this.sessionProvider.getUserSession().getProductCode();
    String trialPageUrl = services.getUrls().getLanding().getTrialStartedUrl(urlKeyHigh, anonymousId, buildVersion, urlKeyLow, productCode);
    if (trialPageUrl != null) {
      BrowserUtil.browse(trialPageUrl);
    }

  }

  public void markTrialStarted(long key) {
    key ^= 0x1d62b0fa2415L;
    char keyHigh = (char)((int)(key >>> 48));
    long keyLow = key << 16 >>> 16;
    this.eventTracker.trackDismiss(keyHigh, keyLow);
    this.onSuccess.run();
  }

  public void openProxySettings(long key, JComponent parent) {
      key ^= 0x58ccc21a1181L;
      this.eventTracker.trackScreen(ScreenEvent.StartTrialDialog, (char)((int)(key >>> 48)), key << 16 >>> 16);
      HttpConfigurable.editConfigurable(parent);
   }

  public void addListener(long key, final Consumer listener) {
      this.listeners.add(listener);
   }

  private TrialSession acquireSession(char keyHigh, long key) throws LicenseException {
    UserSession userSession = null;
    key = (long)keyHigh << 48 | key << 16 >>> 16;
    long licenseKey = key ^ 0x230657dcaf26L;
    char licenseKeyHigh = (char)((int)(licenseKey >>> 48));
    long licenseKeyLow = licenseKey << 16 >>> 16;
    long trialKey = key ^ 0x2419f45f7876L;
    if(this.sessionProvider.getLoginState() == LoginState.LOGGED_IN) {
      ConfigAssets licenseService = findLicenseService(licenseKeyHigh, licenseKeyLow, this.source);
      if (licenseService == null) {
        throw new TrialNotSupportedException(Messages.message(decryptString(-932694120 - -17229, -932694120 - -13218, (int)key)));
      }
      userSession = this.sessionProvider.getUserSession();
      Object[] args = ReflectionHelper.noArgs();
      Method method = ReflectionHelper.resolveMethod(-5375271613748046592L, key);
      List list;
      try {
        list = (List) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw sneakyThrow(e.getTargetException());
      } catch (IllegalAccessException e) {
        throw sneakyThrow(e);
      }
      licenseService.submit(new ServiceRequest(userSession, true, list));
      ComponentState state = licenseService.getState();
      return new TrialSession(licenseService, state);
    }

    TrialService trialService = findTrialService(this.source, trialKey);
    if (trialService == null) {
      throw new TrialNotSupportedException(Messages.message(decryptString(-932694120 - -17228, 932694120 - 9245, (int)key)));
    }
    trialService.requestTrial(trialService.getTrialType());
    StatusResponse statusResponse = trialService.getState();
    return new TrialSession(trialService, statusResponse);
  }

  private void notifyListeners(String message, long key, TrialFailureReason reason) {
    this.eventTracker.trackFailure(reason, key ^ 0x3e7fbdaffcccL);
    this.listeners.forEach((l) -> l.accept(message));
  }

  private static ConfigAssets findLicenseService(char keyHigh, long keyLow, LicenseSource source) {
    return source.getComponents(source.getLicense()).stream().filter((l) -> l instanceof ConfigAssets).map((l) -> (ConfigAssets)l).findFirst().orElse(null);
  }

  private static TrialService findTrialService(LicenseSource source, long key) {
    return source.getComponents(source.getLicense()).stream().filter((l) -> l instanceof TrialService).map((l) -> (TrialService)l).findFirst().orElse(null);
  }

  private static void runInBackground(final Callable callable, char keyHigh, final Consumer consumer, final Consumer exceptionConsumer, long keyLow) {
    Application application = ApplicationManager.getApplication();
    application.executeOnPooledThread(() -> {
         try {
            Object result = callable.call();
            SwingUtilities.invokeLater(() -> consumer.accept(result));
         } catch (Exception e) {
            SwingUtilities.invokeLater(() -> exceptionConsumer.accept(e));
         }
      });
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

  // Decodes an entry of the encrypted string table and caches the result
  private static String decryptString(int index, int key, int salt) {
      int slot = (index ^ salt ^ 0xffffcfc0) & 0xffff;
      if(decodedStrings[slot] == null) {
         char[] chars = encodedStrings[slot].toCharArray();
         int offset;
         switch(chars[0] & 0xff) {
         case 0:
            offset = 35;
            break;
         case 1:
            offset = 74;
            break;
         case 2:
            offset = 59;
            break;
         case 3:
            offset = 254;
            break;
         case 4:
            offset = 142;
            break;
         case 5:
            offset = 129;
            break;
         case 6:
            offset = 123;
            break;
         case 7:
            offset = 53;
            break;
         case 8:
            offset = 126;
            break;
         case 9:
            offset = 195;
            break;
         case 10:
            offset = 54;
            break;
         case 11:
            offset = 211;
            break;
         case 12:
            offset = 171;
            break;
         case 13:
            offset = 132;
            break;
         case 14:
            offset = 159;
            break;
         case 15:
            offset = 225;
            break;
         case 16:
            offset = 107;
            break;
         case 17:
            offset = 214;
            break;
         case 18:
            offset = 152;
            break;
         case 19:
            offset = 25;
            break;
         case 20:
            offset = 230;
            break;
         case 21:
            offset = 17;
            break;
         case 22:
            offset = 128;
            break;
         case 23:
            offset = 136;
            break;
         case 24:
            offset = 92;
            break;
         case 25:
            offset = 144;
            break;
         case 26:
            offset = 186;
            break;
         case 27:
            offset = 134;
            break;
         case 28:
            offset = 121;
            break;
         case 29:
            offset = 247;
            break;
         case 30:
            offset = 1;
            break;
         case 31:
            offset = 90;
            break;
         case 32:
            offset = 220;
            break;
         case 33:
            offset = 161;
            break;
         case 34:
            offset = 193;
            break;
         case 35:
            offset = 143;
            break;
         case 36:
            offset = 197;
            break;
         case 37:
            offset = 154;
            break;
         case 38:
            offset = 26;
            break;
         case 39:
            offset = 30;
            break;
         case 40:
            offset = 96;
            break;
         case 41:
            offset = 65;
            break;
         case 42:
            offset = 234;
            break;
         case 43:
            offset = 114;
            break;
         case 44:
            offset = 231;
            break;
         case 45:
            offset = 55;
            break;
         case 46:
            offset = 148;
            break;
         case 47:
            offset = 100;
            break;
         case 48:
            offset = 210;
            break;
         case 49:
            offset = 27;
            break;
         case 50:
            offset = 113;
            break;
         case 51:
            offset = 169;
            break;
         case 52:
            offset = 190;
            break;
         case 53:
            offset = 77;
            break;
         case 54:
            offset = 228;
            break;
         case 55:
            offset = 15;
            break;
         case 56:
            offset = 244;
            break;
         case 57:
            offset = 2;
            break;
         case 58:
            offset = 8;
            break;
         case 59:
            offset = 12;
            break;
         case 60:
            offset = 13;
            break;
         case 61:
            offset = 4;
            break;
         case 62:
            offset = 3;
            break;
         case 63:
            offset = 31;
            break;
         case 64:
            offset = 91;
            break;
         case 65:
            offset = 153;
            break;
         case 66:
            offset = 185;
            break;
         case 67:
            offset = 48;
            break;
         case 68:
            offset = 119;
            break;
         case 69:
            offset = 229;
            break;
         case 70:
            offset = 216;
            break;
         case 71:
            offset = 34;
            break;
         case 72:
            offset = 9;
            break;
         case 73:
            offset = 69;
            break;
         case 74:
            offset = 213;
            break;
         case 75:
            offset = 99;
            break;
         case 76:
            offset = 28;
            break;
         case 77:
            offset = 127;
            break;
         case 78:
            offset = 93;
            break;
         case 79:
            offset = 176;
            break;
         case 80:
            offset = 112;
            break;
         case 81:
            offset = 202;
            break;
         case 82:
            offset = 221;
            break;
         case 83:
            offset = 166;
            break;
         case 84:
            offset = 150;
            break;
         case 85:
            offset = 64;
            break;
         case 86:
            offset = 149;
            break;
         case 87:
            offset = 205;
            break;
         case 88:
            offset = 141;
            break;
         case 89:
            offset = 22;
            break;
         case 90:
            offset = 146;
            break;
         case 91:
            offset = 145;
            break;
         case 92:
            offset = 110;
            break;
         case 93:
            offset = 16;
            break;
         case 94:
            offset = 5;
            break;
         case 95:
            offset = 52;
            break;
         case 96:
            offset = 24;
            break;
         case 97:
            offset = 206;
            break;
         case 98:
            offset = 29;
            break;
         case 99:
            offset = 253;
            break;
         case 100:
            offset = 160;
            break;
         case 101:
            offset = 111;
            break;
         case 102:
            offset = 49;
            break;
         case 103:
            offset = 118;
            break;
         case 104:
            offset = 70;
            break;
         case 105:
            offset = 14;
            break;
         case 106:
            offset = 235;
            break;
         case 107:
            offset = 246;
            break;
         case 108:
            offset = 250;
            break;
         case 109:
            offset = 133;
            break;
         case 110:
            offset = 241;
            break;
         case 111:
            offset = 0;
            break;
         case 112:
            offset = 66;
            break;
         case 113:
            offset = 139;
            break;
         case 114:
            offset = 11;
            break;
         case 115:
            offset = 175;
            break;
         case 116:
            offset = 46;
            break;
         case 117:
            offset = 7;
            break;
         case 118:
            offset = 201;
            break;
         case 119:
            offset = 252;
            break;
         case 120:
            offset = 58;
            break;
         case 121:
            offset = 233;
            break;
         case 122:
            offset = 180;
            break;
         case 123:
            offset = 82;
            break;
         case 124:
            offset = 209;
            break;
         case 125:
            offset = 117;
            break;
         case 126:
            offset = 39;
            break;
         case 127:
            offset = 98;
            break;
         case 128:
            offset = 81;
            break;
         case 129:
            offset = 21;
            break;
         case 130:
            offset = 194;
            break;
         case 131:
            offset = 237;
            break;
         case 132:
            offset = 200;
            break;
         case 133:
            offset = 217;
            break;
         case 134:
            offset = 120;
            break;
         case 135:
            offset = 199;
            break;
         case 136:
            offset = 182;
            break;
         case 137:
            offset = 242;
            break;
         case 138:
            offset = 51;
            break;
         case 139:
            offset = 101;
            break;
         case 140:
            offset = 189;
            break;
         case 141:
            offset = 37;
            break;
         case 142:
            offset = 68;
            break;
         case 143:
            offset = 227;
            break;
         case 144:
            offset = 95;
            break;
         case 145:
            offset = 83;
            break;
         case 146:
            offset = 76;
            break;
         case 147:
            offset = 124;
            break;
         case 148:
            offset = 19;
            break;
         case 149:
            offset = 172;
            break;
         case 150:
            offset = 80;
            break;
         case 151:
            offset = 164;
            break;
         case 152:
            offset = 45;
            break;
         case 153:
            offset = 103;
            break;
         case 154:
            offset = 10;
            break;
         case 155:
            offset = 151;
            break;
         case 156:
            offset = 62;
            break;
         case 157:
            offset = 157;
            break;
         case 158:
            offset = 177;
            break;
         case 159:
            offset = 20;
            break;
         case 160:
            offset = 47;
            break;
         case 161:
            offset = 140;
            break;
         case 162:
            offset = 84;
            break;
         case 163:
            offset = 204;
            break;
         case 164:
            offset = 50;
            break;
         case 165:
            offset = 219;
            break;
         case 166:
            offset = 72;
            break;
         case 167:
            offset = 251;
            break;
         case 168:
            offset = 222;
            break;
         case 169:
            offset = 183;
            break;
         case 170:
            offset = 131;
            break;
         case 171:
            offset = 181;
            break;
         case 172:
            offset = 75;
            break;
         case 173:
            offset = 60;
            break;
         case 174:
            offset = 32;
            break;
         case 175:
            offset = 18;
            break;
         case 176:
            offset = 122;
            break;
         case 177:
            offset = 73;
            break;
         case 178:
            offset = 116;
            break;
         case 179:
            offset = 158;
            break;
         case 180:
            offset = 130;
            break;
         case 181:
            offset = 102;
            break;
         case 182:
            offset = 94;
            break;
         case 183:
            offset = 178;
            break;
         case 184:
            offset = 86;
            break;
         case 185:
            offset = 88;
            break;
         case 186:
            offset = 198;
            break;
         case 187:
            offset = 87;
            break;
         case 188:
            offset = 238;
            break;
         case 189:
            offset = 215;
            break;
         case 190:
            offset = 155;
            break;
         case 191:
            offset = 137;
            break;
         case 192:
            offset = 106;
            break;
         case 193:
            offset = 239;
            break;
         case 194:
            offset = 109;
            break;
         case 195:
            offset = 232;
            break;
         case 196:
            offset = 63;
            break;
         case 197:
            offset = 240;
            break;
         case 198:
            offset = 125;
            break;
         case 199:
            offset = 170;
            break;
         case 200:
            offset = 57;
            break;
         case 201:
            offset = 56;
            break;
         case 202:
            offset = 135;
            break;
         case 203:
            offset = 89;
            break;
         case 204:
            offset = 249;
            break;
         case 205:
            offset = 162;
            break;
         case 206:
            offset = 108;
            break;
         case 207:
            offset = 44;
            break;
         case 208:
            offset = 255;
            break;
         case 209:
            offset = 42;
            break;
         case 210:
            offset = 218;
            break;
         case 211:
            offset = 40;
            break;
         case 212:
            offset = 236;
            break;
         case 213:
            offset = 97;
            break;
         case 214:
            offset = 165;
            break;
         case 215:
            offset = 85;
            break;
         case 216:
            offset = 163;
            break;
         case 217:
            offset = 191;
            break;
         case 218:
            offset = 167;
            break;
         case 219:
            offset = 23;
            break;
         case 220:
            offset = 212;
            break;
         case 221:
            offset = 184;
            break;
         case 222:
            offset = 105;
            break;
         case 223:
            offset = 79;
            break;
         case 224:
            offset = 243;
            break;
         case 225:
            offset = 71;
            break;
         case 226:
            offset = 33;
            break;
         case 227:
            offset = 208;
            break;
         case 228:
            offset = 187;
            break;
         case 229:
            offset = 179;
            break;
         case 230:
            offset = 115;
            break;
         case 231:
            offset = 78;
            break;
         case 232:
            offset = 38;
            break;
         case 233:
            offset = 168;
            break;
         case 234:
            offset = 138;
            break;
         case 235:
            offset = 224;
            break;
         case 236:
            offset = 173;
            break;
         case 237:
            offset = 223;
            break;
         case 238:
            offset = 207;
            break;
         case 239:
            offset = 6;
            break;
         case 240:
            offset = 36;
            break;
         case 241:
            offset = 188;
            break;
         case 242:
            offset = 196;
            break;
         case 243:
            offset = 226;
            break;
         case 244:
            offset = 43;
            break;
         case 245:
            offset = 248;
            break;
         case 246:
            offset = 203;
            break;
         case 247:
            offset = 192;
            break;
         case 248:
            offset = 104;
            break;
         case 249:
            offset = 61;
            break;
         case 250:
            offset = 174;
            break;
         case 251:
            offset = 245;
            break;
         case 252:
            offset = 41;
            break;
         case 253:
            offset = 156;
            break;
         case 254:
            offset = 67;
            break;
         default:
            offset = 147;
         }

         int mixed = key ^ salt;
         int evenKey = (mixed & 0xff) - offset;
         if(evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((mixed & 0xffff) >>> 8) - offset;
         if(oddKey < 0) {
            oddKey += 256;
         }

         for(int position = 0; position < chars.length; ++position) {
            char current = chars[position];
            if(position % 2 == 0) {
               chars[position] = (char)(current ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
            } else {
               chars[position] = (char)(current ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
            }
         }

         decodedStrings[slot] = new String(chars).intern();
      }

      return decodedStrings[slot];
   }

   // Unpacks the encrypted string table in two groups, then creates the logger
   static {
      long key = 92428705192407L;
      String[] strings = new String[15];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char segmentLength = '\u0016';
      int position = -1;
      int seed = 5;
      boolean secondGroup = false;

      while(true) {
         ++position;
         char[] chars = packed.substring(position, position + segmentLength).toCharArray();
         int index = 0;
         do {
            int mask;
            switch(index % 7) {
            case 0:
               mask = 89;
               break;
            case 1:
               mask = 100;
               break;
            case 2:
               mask = 63;
               break;
            case 3:
               mask = 4;
               break;
            case 4:
               mask = 50;
               break;
            case 5:
               mask = 90;
               break;
            default:
               mask = 4;
            }
            chars[index] = (char)(chars[index] ^ (seed ^ mask));
            ++index;
         } while(index < chars.length);

         strings[count++] = new String(chars).intern();
         position += segmentLength;
         if(position < packedLength) {
            segmentLength = packed.charAt(position);
            continue;
         }

         if(secondGroup) {
            break;
         }

         packed = "";
         packedLength = "".length();
         segmentLength = '\u000f';
         position = -1;
         seed = 15;
         secondGroup = true;
      }

      encodedStrings = strings;
      decodedStrings = new String[15];
      LOG = Logger.getInstance(decryptString(-1008976860 - 9745, -1008976860 - 12038, (int)key));
   }
}
