/*
 * Shows the plugin's license prompt and records license statistics. On each call,
 * showLicensePrompt builds an activation frame, then opens it directly or, while the IDE is still
 * in its initial start and a status check fails, shows a fixed-size license dialog first. The
 * values it reads from the LicenseSource pass through methods found by numeric id through
 * ReflectionHelper, so which calls run depends on the key passed in. Every message key comes from
 * decrypt, which decodes entries of a 12-slot table built in the static block and caches each
 * result. Callers pass one long key that each method splits or XORs into the sub-keys it needs.
 */
package com.K.i.e.notifications;

import com.plugin.common.config.ConfigValue;
import com.plugin.ide.core.Account;
import com.plugin.ide.core.AppContext;
import com.plugin.ide.core.LicenseStatus;
import com.plugin.ide.core.Messages2;
import com.plugin.ide.core.license.ReflectionHelper;
import com.plugin.ide.core.stats.LicenseType;
import com.plugin.ide.core.stats.StatisticsService;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.function.Function;
import java.util.function.Supplier;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class LicenseDialogKt {
   /**
    * The frame is created before the branch, so it is built even when the dialog returns early.
    * The finally block flushes statistics on every exit, whether by return or by exception.
    */
   public static void showLicensePrompt(LicenseSource source, long statKey) {
      // Each sub-key is the caller's key XORed with its own constant, so one input long yields
      // four independent values.
      long frameKey = statKey ^ 0x41523996cd88L;
      long statusKey = statKey ^ 0xe703aa2ab74L;
      // The top 16 bits of statusKey become a char and the low 48 bits a long; logLicenseStatus
      // composes the same two parts the other way round.
      int statusChar = (int) (statusKey >>> 48);
      long statusValue = statusKey << 16 >>> 16;
      long activationCheckKey = statKey ^ 0x4c44a1ba33a3L;
      long activateKey = statKey ^ 0x584595ae5f62L;
      StatisticsService.getInstance();

      try {
         AppContext context = AppContext.getInstance();
         ActivationAction activationFrame = createActivationFrame(frameKey, source);
         // The dialog appears only while StartupUtil's initial-start deferred exists and is not
         // yet completed, and only when checkStatus returns false for the split key. In all other
         // cases control falls through to a direct activation.
         if (isStartingUp() && !context.checkStatus((char) statusChar, statusValue)) {
            DialogWrapper dialog = createLicenseDialog(source);
            dialog.show();
            // When needsActivation yields true, the method returns with no activation at all,
            // whatever button closed the dialog.
            if (needsActivation(source, activationCheckKey)) {
               return;
            }

            // exit code 3 closes the prompt without activation
            if (dialog.getExitCode() != 3) {
               activationFrame.activate(activateKey);
            }
            return;
         }

         // This direct activation runs after startup has finished or when the status check passed,
         // so the dialog is skipped.
         activationFrame.activate(activateKey);
      } finally {
         // StatisticsService.getInstance() is called again rather than cached, and the flush runs
         // even if activation throws.
         StatisticsService.getInstance().flush();
      }
   }

   /**
    * Returns true only while the startup deferred is present and incomplete; a null deferred
    * counts as not starting up.
    */
   private static boolean isStartingUp() {
      CompletableDeferred<?> initialStart = StartupUtil.isInitialStart;
      if (initialStart != null && !initialStart.isCompleted()) {
         return true;
      }

      return false;
   }

   /**
    * The result comes from a chain of five reflective calls, each fed the previous result. A
    * static method looked up by id receives the account. The same looked-up method is then applied
    * three times with functions that map account to status, status to config, and config to the
    * negation of isActivated. A final method receives the default false, and its result is cast to
    * Boolean.
    */
   private static boolean needsActivation(LicenseSource source, long statKey) {
      try {
         Object[] accountArgs = ReflectionHelper.args(source.getAccount());
         // Every lookup uses the caller's key, so the Method returned depends on both the id and
         // that key.
         Method lookupAccount = ReflectionHelper.findMethod(-3195434277168574891L, statKey);
         Object account;
         try {
            // The static call is made with a null receiver; the methods further down are invoked
            // on the object the previous step returned.
            account = lookupAccount.invoke(null, accountArgs);
         } catch (InvocationTargetException e) {
            // Unwrapping the reflection wrapper rethrows the exception the target itself threw, so
            // the outer catch and callers see the real cause rather than
            // InvocationTargetException.
            throw e.getTargetException();
         }

         Object[] statusArgs = ReflectionHelper.args((Function<Account, LicenseStatus>) value -> source.getStatus(value));
         Method toStatus = ReflectionHelper.findMethod(-3195792145198652048L, statKey);
         Object status;
         try {
            status = toStatus.invoke(account, statusArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] configArgs = ReflectionHelper.args((Function<LicenseStatus, ConfigValue>) value -> value.getConfig());
         Method toConfig = ReflectionHelper.findMethod(-3195792145198652048L, statKey);
         Object config;
         try {
            config = toConfig.invoke(status, configArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         // The negation means this step produces true for a config that is not activated.
         Object[] activatedArgs = ReflectionHelper.args((Function<ConfigValue, Boolean>) value -> !value.isActivated());
         Method toNotActivated = ReflectionHelper.findMethod(-3195792145198652048L, statKey);
         Object notActivated;
         try {
            notActivated = toNotActivated.invoke(config, activatedArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         // False is passed boxed as the single argument of the last call in the chain.
         Object[] defaultArgs = ReflectionHelper.args(Boolean.valueOf(false));
         Method orDefault = ReflectionHelper.findMethod(-3197397787672312886L, statKey);
         Object result;
         try {
            result = orDefault.invoke(notActivated, defaultArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         // A non-Boolean result would make this cast throw ClassCastException, which the outer
         // catch then rethrows unchanged.
         return (Boolean) result;
      } catch (Throwable t) {
         // sneakyThrow lets checked throwables escape a method that declares none; the throw
         // keyword only satisfies the compiler, since sneakyThrow never returns.
         throw sneakyThrow(t);
      }
   }

   /**
    * The dialog is modal and fixed at 670 by 520, so show() blocks until the user closes it and
    * its exit code is readable afterwards.
    */
   private static DialogWrapper createLicenseDialog(LicenseSource source) {
      LicenseDialog dlg = new LicenseDialog(source);
      dlg.setSize(670, 520);
      dlg.setModal(true);
      dlg.setResizable(false);
      return dlg;
   }

   /**
    * Scans every window the JVM currently knows and returns true at the first Frame that is
    * visible. Dialogs and other non-Frame windows are ignored, and with no windows the result is
    * false.
    */
   public static boolean isAnyFrameVisible() {
      Window[] windows = Window.getWindows();

      for (Window w : windows) {
         if (w instanceof Frame && w.isVisible()) {
            return true;
         }
      }

      return false;
   }

   /**
    * Builds the activation frame and gives it a size no smaller than 800 by 540 scaled. The title
    * comes from a decrypted message key that depends on the low 32 bits of the caller's key.
    */
   @NotNull
   private static ActivationAction createActivationFrame(long statKey, LicenseSource source) {
      // The frame receives a further XOR of the key, so its sub-key differs from the one used here
      // for the title.
      ActivationFrame frame = new ActivationFrame(statKey ^ 0xcfa4307c055L, source);
      frame.setModal(true);
      frame.setTitle(Messages2.message(decrypt(339864510 + 28020, 339864510 + 14073, (int) statKey)));
      // pack() runs first so that getPreferredSize reflects the laid-out content before the
      // minimum is applied.
      frame.pack();
      Dimension preferredSize = frame.getPreferredSize();
      // Each dimension keeps the larger of the preferred and the scaled minimum value; for
      // example, a preferred 700 by 600 at scale 1 becomes 800 by 600.
      preferredSize.width = Math.max(JBUI.scale(800), preferredSize.width);
      preferredSize.height = Math.max(JBUI.scale(540), preferredSize.height);
      frame.setSize(preferredSize.width, preferredSize.height);
      // JBDimension scales its own arguments, so the window's minimum matches the size floor
      // enforced above.
      frame.getWindow().setMinimumSize(new JBDimension(800, 540));
      return frame;
   }

   /**
    * Maps the source's state to a statistics category. A missing account, status or config each
    * yields None.
    */
   private static LicenseType getLicenseType(LicenseSource source) {
      Account account = source.getAccount();
      if (account == null) {
         return LicenseType.None;
      } else {
         LicenseStatus status = source.getStatus(account);
         if (status == null) {
            return LicenseType.None;
         } else if (status.isTrial()) {
            return LicenseType.Trial;
         } else {
            ConfigValue cfg = status.getConfig();
            if (cfg == null) {
               return LicenseType.None;
            } else if (cfg.isStudent()) {
               return LicenseType.Student;
            } else {
               return cfg.isOpenSource() ? LicenseType.OpenSource : LicenseType.Pro;
            }
         }
      }
   }

   /**
    * Builds the title text from the product name, found through the same style of reflective
    * chain, with the IDE's version name as the fallback supplier. A blank result gives a default
    * message; a long one is shortened before formatting.
    */
   @Nls
   @NotNull
   static String getProductTitle(LicenseSource source, long statKey) {
      try {
         Object[] accountArgs = ReflectionHelper.args(source.getAccount());
         Method lookupAccount = ReflectionHelper.findMethod(8801375395435325398L, statKey);
         Object account;
         try {
            account = lookupAccount.invoke(null, accountArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] nameArgs = ReflectionHelper.args((Function<Account, String>) value -> source.getProductName(value));
         Method toName = ReflectionHelper.findMethod(8801457298870947059L, statKey);
         Object name;
         try {
            name = toName.invoke(account, nameArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         // The supplier is lazy, so the version name is fetched only if the chain calls it.
         Object[] fallbackArgs = ReflectionHelper.args((Supplier<String>) () -> ApplicationInfoImpl.getShadowInstance().getVersionName());
         Method orFallback = ReflectionHelper.findMethod(8792557840104184401L, statKey);
         Object version;
         try {
            version = orFallback.invoke(name, fallbackArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         String ver = (String) version;
         // isEmptyOrSpaces treats null, empty and whitespace-only text alike, and all of them get
         // the default message.
         if (StringUtil.isEmptyOrSpaces(ver)) {
            return Messages2.message(decrypt(-1444653540 - -(char) -18305, 1444522470 + (char) -4739, (int) statKey));
         }

         // Text longer than 25 chars keeps its first 24 and gains a decrypted suffix; for example,
         // a 30-char name turns into 24 chars plus that suffix.
         if (ver.length() > 25) {
            ver = ver.substring(0, 24) + decrypt(-1444653540 - -(char) -18308, 1444522470 + (char) -3376, (int) statKey);
         }

         // The shortened or original name is passed as the single parameter of the formatted
         // message.
         return Messages2.message(decrypt(-1444653540 - -(char) -18307, 1444522470 + (char) -7327, (int) statKey), ver);
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   /**
    * Asks the user to confirm, with a title that embeds the IDE's full product name.
    */
   private static boolean confirmWithUser(Component parent, long statKey) {
      String productName = ApplicationNamesInfo.getInstance().getFullProductName();
      String msg = Messages2.message(decrypt(-2104066710 - -20449, -2104066710 - -16805, (int) statKey));
      String title = Messages2.message(decrypt(-2104066710 - -20448, -2104066710 - -13236, (int) statKey), productName);
      String confirm = Messages2.message(decrypt(-2104066710 - -20447, -2104066710 - -15378, (int) statKey));
      String cancel = Messages2.message(decrypt(-2104066710 - -20446, -2104066710 - -1074, (int) statKey));
      // The dialog returns the label of the chosen button, and the result is true only when that
      // label equals the confirm text. Cancel is listed first, and the null first argument means
      // no project is given.
      return confirm.equals(new MessageDialogBuilder.Message(title, msg).buttons(new String[]{cancel, confirm}).show(null, parent));
   }

   /**
    * Records a usage event from three facts: whether settings are enabled, whether an account
    * exists, and the negation of a boolean no-argument method run on the entries collection.
    */
   static void logLicenseEvent(long statKey, LicenseSource source) {
      try {
         // The key is split the same way as in showLicensePrompt: the top 16 bits become a char
         // and the low 48 bits a long.
         long eventKey = statKey ^ 0xaa5a0d6722bL;
         int eventChar = (int) (eventKey >>> 48);
         long eventValue = eventKey << 16 >>> 16;
         boolean enabled = source.getSettings().isEnabled();
         boolean hasAccount = source.getAccount() != null;
         Collection<?> entries = source.getEntries();
         Object[] noArgs = ReflectionHelper.noArgs();
         Method entriesCheck = ReflectionHelper.findMethod(1280685029154017945L, statKey);
         boolean checked;
         try {
            // The reflective result is unboxed directly, so a null return throws
            // NullPointerException, which is then rethrown.
            checked = (Boolean) entriesCheck.invoke(entries, noArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         boolean entriesState = !checked;
         StatisticsService.getInstance().recordUsage((char) eventChar, eventValue, enabled, hasAccount, entriesState);
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   static void logLicenseStatus(char status, LicenseSource source, long statKey) {
      // This composes a key from its parts, the reverse of the split above. The char fills bits 48
      // to 63, and statKey << 16 >>> 16 keeps only the low 48 bits of statKey. The combined value
      // is then XORed with a constant; for status 1, the high 16 bits are 0x0001 before the XOR.
      long expiresAt = ((long) status << 48 | statKey << 16 >>> 16) ^ 0x60921a29710dL;
      boolean enabled = source.getSettings().isEnabled();
      StatisticsService.getInstance().recordLicenseType(enabled, getLicenseType(source), expiresAt);
   }

   /**
    * Relies on erasure: the cast to T is unchecked, so any Throwable, checked or not, leaves the
    * method unchanged.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Holds the 12 strings the static block decodes; decrypt transforms an entry a second time
    * before using it.
    */
   private static final String[] encodedStrings;
   /**
    * Cache of fully decoded strings, indexed like encodedStrings and filled on the first request
    * for each slot.
    */
   private static final String[] decodedStrings;

   // Unpacks the encoded string table; each chunk is prefixed by its length
   static {
      // The loop reads chunks from two packed texts in turn, each with its own starting length and
      // seed, and stores every decoded chunk in the next free slot.
      String[] decoded = new String[12];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0015';
      int position = -1;
      int seed = 63;
      boolean lastPart = false;

      while (true) {
         // position first moves past the length char (starting at -1 reaches index 0), then covers
         // the chunk; the char found after the chunk gives the next chunk's length.
         position++;
         char[] chars = packed.substring(position, position + chunkLength).toCharArray();
         int i = 0;
         do {
            int mask;
            // The XOR mask cycles through seven constants by char index, combined with the current
            // seed, so the same char decodes differently at different positions.
            switch (i % 7) {
               case 0:
                  mask = 10;
                  break;
               case 1:
                  mask = 86;
                  break;
               case 2:
                  mask = 112;
                  break;
               case 3:
                  mask = 31;
                  break;
               case 4:
                  mask = 99;
                  break;
               case 5:
                  mask = 107;
                  break;
               default:
                  mask = 15;
                  break;
            }

            chars[i] = (char) (chars[i] ^ (seed ^ mask));
            i++;
         } while (i < chars.length);

         // Interning makes equal decoded chunks share one String instance.
         decoded[count++] = new String(chars).intern();
         position += chunkLength;
         if (position < packedLength) {
            chunkLength = packed.charAt(position);
            continue;
         }

         if (lastPart) {
            break;
         }

         // Once the first packed text is used up, the state resets for the second text with its
         // own length and seed. lastPart makes the next exhaustion end the loop.
         packed = "";
         packedLength = "".length();
         chunkLength = '\u0013';
         position = -1;
         seed = 113;
         lastPart = true;
      }

      encodedStrings = decoded;
      // Starts empty, so decrypt decodes each slot lazily on its first use.
      decodedStrings = new String[12];
   }

   /**
    * Picks a slot from slotKey XOR seed XOR a constant, keeping 16 bits; the slot must fall in 0
    * to 11, or the array access throws. On a cache miss, the low byte of the entry's first char
    * selects an offset from a 256-entry table. Two byte keys are then derived from charKey XOR
    * seed, and the chars are decoded in place.
    */
   private static String decrypt(int slotKey, int charKey, int seed) {
      int slot = (slotKey ^ seed ^ 0x74ec) & 0xffff;
      // The cache check means each slot is decoded only once; later calls return the stored
      // instance.
      if (decodedStrings[slot] == null) {
         char[] chars = encodedStrings[slot].toCharArray();
         int offset;
         switch (chars[0] & 0xff) {
            case 0: offset = 106; break;
            case 1: offset = 79; break;
            case 2: offset = 3; break;
            case 3: offset = 63; break;
            case 4: offset = 119; break;
            case 5: offset = 200; break;
            case 6: offset = 62; break;
            case 7: offset = 77; break;
            case 8: offset = 174; break;
            case 9: offset = 191; break;
            case 10: offset = 74; break;
            case 11: offset = 0; break;
            case 12: offset = 51; break;
            case 13: offset = 168; break;
            case 14: offset = 227; break;
            case 15: offset = 122; break;
            case 16: offset = 45; break;
            case 17: offset = 6; break;
            case 18: offset = 49; break;
            case 19: offset = 124; break;
            case 20: offset = 18; break;
            case 21: offset = 237; break;
            case 22: offset = 71; break;
            case 23: offset = 150; break;
            case 24: offset = 140; break;
            case 25: offset = 154; break;
            case 26: offset = 144; break;
            case 27: offset = 20; break;
            case 28: offset = 252; break;
            case 29: offset = 15; break;
            case 30: offset = 72; break;
            case 31: offset = 186; break;
            case 32: offset = 231; break;
            case 33: offset = 142; break;
            case 34: offset = 127; break;
            case 35: offset = 61; break;
            case 36: offset = 167; break;
            case 37: offset = 248; break;
            case 38: offset = 67; break;
            case 39: offset = 92; break;
            case 40: offset = 4; break;
            case 41: offset = 153; break;
            case 42: offset = 26; break;
            case 43: offset = 215; break;
            case 44: offset = 139; break;
            case 45: offset = 187; break;
            case 46: offset = 156; break;
            case 47: offset = 193; break;
            case 48: offset = 202; break;
            case 49: offset = 118; break;
            case 50: offset = 38; break;
            case 51: offset = 105; break;
            case 52: offset = 7; break;
            case 53: offset = 16; break;
            case 54: offset = 137; break;
            case 55: offset = 240; break;
            case 56: offset = 164; break;
            case 57: offset = 205; break;
            case 58: offset = 99; break;
            case 59: offset = 204; break;
            case 60: offset = 101; break;
            case 61: offset = 64; break;
            case 62: offset = 235; break;
            case 63: offset = 194; break;
            case 64: offset = 184; break;
            case 65: offset = 206; break;
            case 66: offset = 65; break;
            case 67: offset = 133; break;
            case 68: offset = 53; break;
            case 69: offset = 30; break;
            case 70: offset = 52; break;
            case 71: offset = 90; break;
            case 72: offset = 169; break;
            case 73: offset = 36; break;
            case 74: offset = 2; break;
            case 75: offset = 165; break;
            case 76: offset = 192; break;
            case 77: offset = 250; break;
            case 78: offset = 70; break;
            case 79: offset = 48; break;
            case 80: offset = 138; break;
            case 81: offset = 95; break;
            case 82: offset = 195; break;
            case 83: offset = 111; break;
            case 84: offset = 32; break;
            case 85: offset = 181; break;
            case 86: offset = 171; break;
            case 87: offset = 159; break;
            case 88: offset = 178; break;
            case 89: offset = 121; break;
            case 90: offset = 233; break;
            case 91: offset = 254; break;
            case 92: offset = 243; break;
            case 93: offset = 94; break;
            case 94: offset = 212; break;
            case 95: offset = 130; break;
            case 96: offset = 129; break;
            case 97: offset = 179; break;
            case 98: offset = 82; break;
            case 99: offset = 135; break;
            case 100: offset = 108; break;
            case 101: offset = 208; break;
            case 102: offset = 177; break;
            case 103: offset = 172; break;
            case 104: offset = 221; break;
            case 105: offset = 87; break;
            case 106: offset = 42; break;
            case 107: offset = 209; break;
            case 108: offset = 158; break;
            case 109: offset = 91; break;
            case 110: offset = 223; break;
            case 111: offset = 17; break;
            case 112: offset = 203; break;
            case 113: offset = 173; break;
            case 114: offset = 69; break;
            case 115: offset = 68; break;
            case 116: offset = 160; break;
            case 117: offset = 104; break;
            case 118: offset = 8; break;
            case 119: offset = 98; break;
            case 120: offset = 236; break;
            case 121: offset = 230; break;
            case 122: offset = 37; break;
            case 123: offset = 166; break;
            case 124: offset = 84; break;
            case 125: offset = 89; break;
            case 126: offset = 151; break;
            case 127: offset = 35; break;
            case 128: offset = 220; break;
            case 129: offset = 244; break;
            case 130: offset = 96; break;
            case 131: offset = 123; break;
            case 132: offset = 201; break;
            case 133: offset = 103; break;
            case 134: offset = 155; break;
            case 135: offset = 25; break;
            case 136: offset = 86; break;
            case 137: offset = 216; break;
            case 138: offset = 75; break;
            case 139: offset = 117; break;
            case 140: offset = 66; break;
            case 141: offset = 190; break;
            case 142: offset = 85; break;
            case 143: offset = 21; break;
            case 144: offset = 157; break;
            case 145: offset = 183; break;
            case 146: offset = 54; break;
            case 147: offset = 222; break;
            case 148: offset = 57; break;
            case 149: offset = 93; break;
            case 150: offset = 55; break;
            case 151: offset = 40; break;
            case 152: offset = 27; break;
            case 153: offset = 226; break;
            case 154: offset = 113; break;
            case 155: offset = 14; break;
            case 156: offset = 97; break;
            case 157: offset = 239; break;
            case 158: offset = 146; break;
            case 159: offset = 131; break;
            case 160: offset = 182; break;
            case 161: offset = 238; break;
            case 162: offset = 170; break;
            case 163: offset = 162; break;
            case 164: offset = 116; break;
            case 165: offset = 199; break;
            case 166: offset = 136; break;
            case 167: offset = 143; break;
            case 168: offset = 120; break;
            case 169: offset = 214; break;
            case 170: offset = 100; break;
            case 171: offset = 217; break;
            case 172: offset = 185; break;
            case 173: offset = 39; break;
            case 174: offset = 28; break;
            case 175: offset = 24; break;
            case 176: offset = 253; break;
            case 177: offset = 141; break;
            case 178: offset = 58; break;
            case 179: offset = 145; break;
            case 180: offset = 134; break;
            case 181: offset = 34; break;
            case 182: offset = 1; break;
            case 183: offset = 148; break;
            case 184: offset = 218; break;
            case 185: offset = 198; break;
            case 186: offset = 152; break;
            case 187: offset = 112; break;
            case 188: offset = 41; break;
            case 189: offset = 109; break;
            case 190: offset = 115; break;
            case 191: offset = 44; break;
            case 192: offset = 128; break;
            case 193: offset = 78; break;
            case 194: offset = 197; break;
            case 195: offset = 114; break;
            case 196: offset = 229; break;
            case 197: offset = 31; break;
            case 198: offset = 161; break;
            case 199: offset = 9; break;
            case 200: offset = 249; break;
            case 201: offset = 189; break;
            case 202: offset = 10; break;
            case 203: offset = 219; break;
            case 204: offset = 107; break;
            case 205: offset = 242; break;
            case 206: offset = 247; break;
            case 207: offset = 23; break;
            case 208: offset = 176; break;
            case 209: offset = 11; break;
            case 210: offset = 228; break;
            case 211: offset = 19; break;
            case 212: offset = 13; break;
            case 213: offset = 126; break;
            case 214: offset = 43; break;
            case 215: offset = 163; break;
            case 216: offset = 47; break;
            case 217: offset = 180; break;
            case 218: offset = 60; break;
            case 219: offset = 188; break;
            case 220: offset = 125; break;
            case 221: offset = 234; break;
            case 222: offset = 81; break;
            case 223: offset = 207; break;
            case 224: offset = 175; break;
            case 225: offset = 56; break;
            case 226: offset = 29; break;
            case 227: offset = 210; break;
            case 228: offset = 211; break;
            case 229: offset = 73; break;
            case 230: offset = 251; break;
            case 231: offset = 147; break;
            case 232: offset = 149; break;
            case 233: offset = 88; break;
            case 234: offset = 246; break;
            case 235: offset = 5; break;
            case 236: offset = 50; break;
            case 237: offset = 83; break;
            case 238: offset = 59; break;
            case 239: offset = 12; break;
            case 240: offset = 224; break;
            case 241: offset = 132; break;
            case 242: offset = 80; break;
            case 243: offset = 225; break;
            case 244: offset = 76; break;
            case 245: offset = 102; break;
            case 246: offset = 110; break;
            case 247: offset = 232; break;
            case 248: offset = 196; break;
            case 249: offset = 46; break;
            case 250: offset = 255; break;
            case 251: offset = 33; break;
            case 252: offset = 241; break;
            case 253: offset = 22; break;
            case 254: offset = 245; break;
            default: offset = 213; break;
         }

         int mixed = charKey ^ seed;
         // The even-position key is the low byte minus the offset, wrapped into 0 to 255; for
         // example, a low byte of 16 with an offset of 40 gives -24, which becomes 232.
         int evenKey = (mixed & 0xff) - offset;
         if (evenKey < 0) {
            evenKey += 256;
         }

         // The odd-position key uses the second byte of the mixed value, with the same subtraction
         // and wrap.
         int oddKey = ((mixed & 0xffff) >>> 8) - offset;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Even and odd indexes use separate keys, so the two interleaved streams decode
         // independently.
         for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
               chars[i] = (char) (chars[i] ^ evenKey);
               // After each char, its key is rotated right by 3 within 8 bits and XORed with the
               // decoded char; for example, key 1 rotates to 32 before the XOR. Each output
               // therefore depends on every earlier char in its stream.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char) (chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }

         // The interned result is stored, so later calls for this slot skip decoding.
         decodedStrings[slot] = new String(chars).intern();
      }

      return decodedStrings[slot];
   }
}
