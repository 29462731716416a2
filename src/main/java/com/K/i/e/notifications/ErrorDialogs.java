/*
 * Shows the license-related error, confirmation and choice dialogs behind the ErrorReporter
 * interface, builds the report lines for a ConfigValue, and opens browser pages whose URLs come
 * from the Settings handler. Every user-visible template is fetched through decode, which maps a
 * per-call pair of constants plus the method's own seed to a slot in a static table filled at
 * class initialisation, then decodes and caches that slot on first use. Dialog methods mostly run
 * their UI through EdtInvocationManager and carry the chosen button index back in a Ref.
 * buildReport reaches several helper methods only through ReflectionHelper ids, unwraps
 * InvocationTargetException and rethrows every failure unchecked through sneakyThrow.
 */
package com.K.i.e.notifications;

import com.plugin.ide.core.Account;
import com.plugin.ide.core.Messages2;
import com.vendor.plugin.core.ErrorReporter;
import com.K.i.e.license.AppReadyCallback;
import com.K.i.e.license.CheckedError;
import com.K.i.e.license.DateEntry;
import com.K.i.e.license.DateRequest;
import com.K.i.e.license.LicenseChecker;
import com.K.i.e.license.ReportRequest;
import com.plugin.ide.core.license.ReflectionHelper;
import com.plugin.common.config.ConfigValue;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.nls.NlsMessages;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

public class ErrorDialogs implements ErrorReporter {
  /**
   * Source of every URL this class opens or returns; read by the dialog methods and getUrl, and
   * handed out unchanged by getHandler.
   */
  protected Settings handler;

  public ErrorDialogs(Settings handler) {
    this.handler = handler;
  }

  @Override
  public void showError(Account account) {
    // invokeAndWaitIfNeeded runs the block on the event dispatch thread and blocks a caller on
    // another thread until the modal dialog is dismissed, so the method returns only after the
    // user has closed it.
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      // Only the low 32 bits of the seed reach decode through the int cast; both decode calls in
      // this block share it, and changing it or the paired constants moves them to other table
      // slots.
      long seed = 62259381339272L;
      Messages.showMessageDialog(JOptionPane.getRootFrame(),
                                 Messages2.format(decode(464512080 + (char) -8491, -464512080 + -(char) -9338, (int) seed)),
                                 Messages2.format(decode(464512080 + (char) -8492, 464512080 + (char) -15157, (int) seed)),
                                 Messages.getErrorIcon());
    });
  }

  @Override
  public void showException(Account account, CheckedError error) {
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      long seed = 92171869424081L;
      // The cause's message is preferred when a cause exists, so a wrapped failure reports the
      // inner reason; without a cause the error's own message is used and is passed as the
      // argument of the message template.
      Throwable cause = error.getCause();
      String msg = cause != null ? cause.getMessage() : error.getMessage();
      Messages.showMessageDialog(JOptionPane.getRootFrame(),
                                 Messages2.format(decode(-1871286390 - -24308, -1871286390 - -(char) -30094, (int) seed), msg),
                                 Messages2.format(decode(-1871286390 - -24309, 1871286390 - 28259, (int) seed)),
                                 Messages.getErrorIcon());
    });
  }

  @Override
  public List<String> buildReport(Account account, ConfigValue key) {
    try {
      long seed = 5447119849943L;
      List<String> list = new ArrayList<>();
      // The list created above is filled only in the callback branch; this branch builds one
      // string in sb instead.
      if (!(key instanceof AppReadyCallback)) {
        StringBuilder sb = new StringBuilder();
        Date keyDate = key.getDate();
        if (keyDate != null) {
          // formatDate always renders in English long form here, unlike the callback branch, which
          // uses NlsMessages.formatDateLong.
          String ds = Messages2.format(decode(-1101381210 - -(char) -13131, 1101250140 + (char) -14971, (int) seed), formatDate(keyDate));
          // The checks are ordered so an expired key gets the expiry template even if it is also a
          // trial, and the bare date text ds is appended only when the key is neither and is not a
          // DateEntry.
          if (key.isExpired()) sb.append(Messages2.format(decode(-1101381210 - -(char) -13130, -1101381210 - -(char) -4377, (int) seed), ds));
          else if (key.isTrial()) sb.append(Messages2.format(decode(-1101381210 - -(char) -13129, -1101381210 - -(char) -13661, (int) seed), ds));
          else if (!(key instanceof DateEntry)) sb.append(ds);
        } else if (key.isRenewable()) {
          // Reached only when the key has no date at all; a dated key never gets this renewal
          // text.
          sb.append(Messages2.format(decode(-1101381210 - -(char) -13128, 1101250140 + (char) -12155, (int) seed)));
        }
        String name = key.getName();
        if (name != null && !name.isEmpty()) {
          // hasPrefix records whether date or renewal text came first, so the separator is written
          // only between that text and the name, never before a lone name.
          boolean hasPrefix = !sb.isEmpty();
          if (hasPrefix) {
            sb.append(decode(-1101381210 - -(char) -13127, 1101250140 + (char) -11986, (int) seed));
          }
          sb.append(name);
          if (hasPrefix && !name.endsWith("")) {
            sb.append("");
          }
        }
        // The finished string, possibly empty when there is no date, no renewal flag and no name,
        // is the only argument of a static method resolved from a numeric id and the seed; a null
        // receiver is passed to invoke because the method is static.
        Object[] args = ReflectionHelper.args(sb.toString());
        Method method = ReflectionHelper.resolve(-3925192576484376167L, seed);
        try {
          return (List<String>) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          // Unwrapping hands the method's own exception to the outer catch instead of the
          // reflection wrapper, so callers see the real failure.
          throw e.getTargetException();
        }
      } else {
        AppReadyCallback callback = (AppReadyCallback)key;
        LicenseChecker checker = callback.getChecker();
        // Boolean.TRUE.equals makes a null or non-Boolean answer from the checker count as false,
        // so only an explicit true adds the line below.
        if (Boolean.TRUE.equals(checker.check(new ReportRequest(account.getId(), callback.getKey())))) {
          Object[] args = ReflectionHelper.args(Messages2.format(decode(-1101381210 - -(char) -13134, -1101381210 - -(char) -6127, (int) seed)));
          // The resolved method is invoked on the list instance itself with the formatted text as
          // its single argument, and its Boolean result is unboxed.
          Method method = ReflectionHelper.resolve(-3921133654504589406L, seed);
          try {
            ((Boolean) method.invoke(list, args)).booleanValue();
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Date localDate = key.getDate();
        // The remote date comes from a second checker query; a date line is produced only when
        // both it and the key's local date are non-null.
        Date remoteDate = (Date) checker.check(new DateRequest(account.getId()));
        if (remoteDate != null && localDate != null) {
          Date now = new Date();
          Object[] compareArgs = ReflectionHelper.args(remoteDate);
          // A method resolved by id is invoked on the current time with the remote date as
          // argument, and its Boolean result picks which template and which of the two dates is
          // shown.
          Method compare = ReflectionHelper.resolve(-3925603184483539956L, seed);
          boolean matches;
          try {
            // The cast unboxes the reflective result directly into matches.
            matches = (Boolean) compare.invoke(now, compareArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          String s;
          if (matches) {
            // When matches is true the key's local date is shown, otherwise the remote date; both
            // use the locale-aware NlsMessages long format.
            s = Messages2.format(decode(-1101381210 - -(char) -13133, -1101381210 - -(char) -12114, (int) seed), NlsMessages.formatDateLong(localDate));
          } else {
            s = Messages2.format(decode(-1101381210 - -(char) -13132, -1101250140 + -(char) -1518, (int) seed), NlsMessages.formatDateLong(remoteDate));
          }
          Object[] args = ReflectionHelper.args(s);
          // The same id as the earlier call on the list, so this line is appended to list in the
          // same way.
          Method method = ReflectionHelper.resolve(-3921133654504589406L, seed);
          try {
            method.invoke(list, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        String name = key.getName();
        // StringUtil.isEmpty treats both null and "" as empty, so a key without a name adds no
        // line.
        if (!StringUtil.isEmpty(name)) {
          Object[] args = ReflectionHelper.args(name.endsWith("") ? name : name + "");
          Method method = ReflectionHelper.resolve(-3921133654504589406L, seed);
          try {
            method.invoke(list, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The accumulated list, holding zero to three entries depending on the checks above, is
        // passed to a static method resolved by id, whose result becomes the return value.
        Object[] args = ReflectionHelper.args(list);
        Method method = ReflectionHelper.resolve(-3920914061609995470L, seed);
        try {
          return (List<String>) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable t) {
      // Every Throwable, including checked ones unwrapped from reflection, leaves the method
      // unchecked; sneakyThrow never returns, and the throw keyword only satisfies the compiler.
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean confirmAndBrowse(Account account, boolean installed, boolean expired) {
    // The lambda cannot assign a local variable, so the chosen button index is carried out of the
    // EDT block in this Ref.
    Ref<Integer> dialogResult = new Ref<>();
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      long seed = 23547882274907L;
      String appTitle = resolveProductName(account, installed);
      // Four title templates are chosen by the installed and expired flags together, while the
      // message below depends on expired alone.
      String dialogTitle = installed ?
                           expired ?
                           decode(1423420200 - 25448, -1423420200 - -16377, (int) seed) :
                           decode(1423420200 - 25447, 1423420200 - 24876, (int) seed) :
                           expired ?
                           decode(1423420200 - 25446, 1423420200 - 12738, (int) seed) :
                           decode(1423420200 - 25445, 1423420200 - (char) -23249, (int) seed);
      String title = Messages2.format(dialogTitle, appTitle);
      String dialogMessage = expired ?
                             decode(1423420200 - 25439, 1423420200 - 12678, (int) seed) :
                             decode(1423420200 - 25438, -1423420200 - -25303, (int) seed);
      String message = Messages2.format(dialogMessage, appTitle);
      String[] buttons = new String[]{
      Messages2.format(decode(1423420200 - 25437, -1423420200 - -23809, (int) seed)),
      Messages2.format(decode(1423420200 - 25433, -1423420200 - -25371, (int) seed))
      };
      // Two buttons with index 0 as the default option; the returned index is the button the user
      // pressed.
      int result =
      Messages.showDialog(JOptionPane.getRootFrame(), message, title, buttons, 0, Messages.getErrorIcon());
      dialogResult.set(result);
    });
    // The browser is opened after the dialog has closed and outside the EDT block; installed
    // selects the account-specific URL, otherwise the handler's default URL is used.
    if (dialogResult.get() == 1) {
      String url = installed ? handler.urlFor(account.getId()) : handler.defaultUrl();
      BrowserUtil.browse(url);
    }
    // Only the first button yields true; the second button, and any other result such as closing
    // the dialog, yields false.
    return dialogResult.get() == 0;
  }

  @Override
  public boolean chooseAndBrowse(Account account, boolean installed, boolean expired) {
    Ref<Integer> dialogResult = new Ref<>();
    // Unlike confirmAndBrowse, the browser is opened inside the EDT block, right after the dialog
    // returns.
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      long seed = 84383195601312L;
      String appTitle = resolveProductName(account, installed);
      String dialogTitle = installed ?
                           expired ?
                           decode(26869350 - 8235, -26869350 - -2960, (int) seed) :
                           decode(26869350 - 8236, 26869350 - 11871, (int) seed) :
                           expired ?
                           decode(26869350 - 8237, 26869350 - 7625, (int) seed) :
                           decode(26869350 - 8238, 26869350 - 25188, (int) seed);
      String title = Messages2.format(dialogTitle, appTitle);
      String dialogMessage = expired ?
                             decode(26869350 - 8239, 26869350 - 14130, (int) seed) :
                             decode(26869350 - 8240, -26869350 - -17315, (int) seed);
      String message = Messages2.format(dialogMessage, appTitle);
      // Three buttons: index 0 makes the method return true, index 1 opens a secondary URL, and
      // index 2 does neither.
      String[] buttons = new String[]{
      Messages2.format(decode(26869350 - 8241, 26869350 - 14162, (int) seed)),
      Messages2.format(decode(26869350 - 8242, -26869350 - -11374, (int) seed)),
      Messages2.format(decode(26869350 - 8243, -26869350 - -24059, (int) seed))
      };
      int result =
      Messages.showDialog(JOptionPane.getRootFrame(), message, title, buttons, 0, Messages.getErrorIcon());
      dialogResult.set(result);
      if (result == 1) {
        // The secondary URLs from the handler are used here, not urlFor and defaultUrl as in the
        // other dialogs.
        String url = installed ? handler.secondaryUrlFor(account.getId()) : handler.secondaryDefaultUrl();
        BrowserUtil.browse(url);
      }
    });
    // Read after invokeAndWaitIfNeeded has returned, so the Ref is already set by the time it is
    // checked.
    return dialogResult.get() == 0;
  }

  @Override
  public void showChoiceDialog(Account account, boolean installed, boolean expired) {
    // Unlike the other dialog methods, nothing here is wrapped in EdtInvocationManager, so the
    // dialog runs on whichever thread calls this method.
    long seed = 61952523140155L;
    String appTitle = resolveProductName(account, installed);
    String dialogTitle = installed ?
                         expired ?
                         decode(-1914801630 + -(char) -18842, 1914801630 + (char) -3885, (int) seed) :
                         decode(-1914801630 + -(char) -18843, 1914801630 + (char) -21348, (int) seed) :
                         expired ?
                         decode(-1914801630 + -(char) -18844, -1914801630 + -(char) -22246, (int) seed) :
                         decode(-1914801630 + -(char) -18845, -1914801630 - 32601, (int) seed);
    String title = Messages2.format(dialogTitle, appTitle);
    // Both title and message depend on installed and expired, giving four templates each.
    String dialogMessage = installed ?
                           expired ?
                           decode(-1914801630 + -(char) -18838, 1914801630 + (char) -9001, (int) seed) :
                           decode(-1914801630 + -(char) -18839, 1914801630 + (char) -9942, (int) seed) :
                           expired ?
                           decode(-1914801630 + -(char) -18840, 1914801630 + (char) -11226, (int) seed) :
                           decode(-1914801630 + -(char) -18841, 1914801630 + 32566, (int) seed);
    String message = Messages2.format(dialogMessage, appTitle);
    String[] buttons = new String[]{
    Messages2.format(decode(-1914801630 + -(char) -18818, 1914801630 + (char) -25138, (int) seed)),
    Messages2.format(decode(-1914801630 + -(char) -18819, 1914801630 + (char) -26076, (int) seed))
    };
    int result =
    Messages.showDialog(JOptionPane.getRootFrame(), message, title, buttons, 0, Messages.getErrorIcon());
    // Here the first button, index 0, opens the browser, whereas in confirmAndBrowse and
    // chooseAndBrowse the browse action sits on button 1; nothing is returned.
    if (result == 0) {
      String url = installed ? handler.urlFor(account.getId()) : handler.defaultUrl();
      BrowserUtil.browse(url);
    }
  }

  @Override
  public String getTitle(Account account, boolean installed) {
    long seed = 70195803745813L;
    // Passing false to resolveProductName makes an installed title use the IDE's full product
    // name, falling back to the account's product name when that is null; the title for the other
    // case takes no argument.
    return installed ?
           Messages2.format(decode(1141750770 - 4714, -1141750770 - 9454, (int) seed), resolveProductName(account, false)) :
           Messages2.format(decode(1141750770 - 4713, 1141750770 + 8439, (int) seed));
  }

  private static String formatDate(Date keyDate) {
    // A new DateFormat per call because DateFormat instances are not thread-safe; the fixed
    // English locale keeps the output the same regardless of the user's locale.
    DateFormat df = DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH);
    return df.format(keyDate);
  }

  @Override
  public String getUrl(Account account, boolean installed) {
    // Same URL choice that confirmAndBrowse and showChoiceDialog use when the user asks to browse.
    return installed ? handler.urlFor(account.getId()) : handler.defaultUrl();
  }

  @Override
  public Settings getHandler() {
    return handler;
  }

  private static String resolveProductName(Account account, boolean installed) {
    // installed selects the account's product name, otherwise the running IDE's full product name;
    // a null result falls back to the account's name, which may itself be null.
    String name = installed ? account.getProductName() : ApplicationNamesInfo.getInstance().getFullProductName();
    return name != null ? name : account.getProductName();
  }

  // Fills the encrypted string table from the two packed data blocks.
  static {
    // Holds at most 36 entries; if the two blocks together held more chunks, count would run past
    // the array and class initialisation would fail.
    String[] s = new String[36];
    int count = 0;
    String description = "";
    int length = description.length();
    // A char used as a number: its code, 60, is the length of the first chunk; each later length
    // is read from the character just before its chunk.
    char chunkLength = '<';
    // Starting at -1 lets the pos++ at the top of the loop land on 0 for the first chunk and,
    // later, step past each length character.
    int pos = -1;
    // Per-block mask combined with the seven rotating k values; the second block switches it to
    // 23.
    int mask = 4;
    boolean lastBlock = false;
    while (true) {
      pos++;
      String line = description.substring(pos, pos + chunkLength);
      char[] chars = line.toCharArray();
      int m = 0;
      do {
        int k;
        // k cycles through seven values by position, so the key a character is XORed with repeats
        // every seven characters; with mask 4 the first character uses 4 ^ 21 = 17.
        switch (m % 7) {
          case 0:
            k = 21;
            break;
          case 1:
            k = 58;
            break;
          case 2:
            k = 61;
            break;
          case 3:
            k = 76;
            break;
          case 4:
            k = 98;
            break;
          case 5:
            k = 58;
            break;
          default:
            k = 61;
            break;
        }
        chars[m] = (char) (chars[m] ^ (mask ^ k));
        m++;
      } while (m < chars.length);
      // intern makes equal table entries share one String instance.
      s[count++] = new String(chars).intern();
      // After a chunk, pos points at the next length character; while it is inside the block, that
      // character becomes the next chunk length and the loop continues.
      if ((pos += chunkLength) < length) {
        chunkLength = description.charAt(pos);
        continue;
      }
      // The second block sets lastBlock, so reaching its end leaves the loop; reaching the end of
      // the first block switches to the second instead.
      if (lastBlock) {
        break;
      }
      description = "";
      length = description.length();
      // The second block's first chunk length, 28, expressed as a char code.
      chunkLength = '\u001c';
      pos = -1;
      mask = 23;
      lastBlock = true;
    }
    // The decoded cache has the same 36 slots as the raw table, and decode fills them lazily.
    encodedStrings = s;
    decodedStrings = new String[36];
  }

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Decrypts one entry of the string table on first use and caches it.
  private static String decode(int slotBits, int keyBits, int seed) {
    // The slot is the low 16 bits of slotBits ^ seed ^ 0xffffc78f; it must fall below 36,
    // otherwise the array access throws.
    int index = (slotBits ^ seed ^ 0xffffc78f) & 0xFFFF;
    // A slot is decoded only once; later calls with any constants that map to the same index
    // return the cached string.
    if (decodedStrings[index] == null) {
      int offset;
      char[] charArray = encodedStrings[index].toCharArray();
      // The low byte of the first stored character selects a per-string offset from this table,
      // with the default branch covering 255; the first character is itself decoded in the loop
      // below.
      switch (charArray[0] & 0xFF) {
        case 0: {
          offset = 208;
          break;
        }
        case 1: {
          offset = 211;
          break;
        }
        case 2: {
          offset = 22;
          break;
        }
        case 3: {
          offset = 249;
          break;
        }
        case 4: {
          offset = 50;
          break;
        }
        case 5: {
          offset = 210;
          break;
        }
        case 6: {
          offset = 39;
          break;
        }
        case 7: {
          offset = 19;
          break;
        }
        case 8: {
          offset = 62;
          break;
        }
        case 9: {
          offset = 147;
          break;
        }
        case 10: {
          offset = 174;
          break;
        }
        case 11: {
          offset = 161;
          break;
        }
        case 12: {
          offset = 175;
          break;
        }
        case 13: {
          offset = 5;
          break;
        }
        case 14: {
          offset = 82;
          break;
        }
        case 15: {
          offset = 120;
          break;
        }
        case 16: {
          offset = 81;
          break;
        }
        case 17: {
          offset = 15;
          break;
        }
        case 18: {
          offset = 144;
          break;
        }
        case 19: {
          offset = 154;
          break;
        }
        case 20: {
          offset = 35;
          break;
        }
        case 21: {
          offset = 53;
          break;
        }
        case 22: {
          offset = 221;
          break;
        }
        case 23: {
          offset = 220;
          break;
        }
        case 24: {
          offset = 30;
          break;
        }
        case 25: {
          offset = 69;
          break;
        }
        case 26: {
          offset = 199;
          break;
        }
        case 27: {
          offset = 67;
          break;
        }
        case 28: {
          offset = 129;
          break;
        }
        case 29: {
          offset = 64;
          break;
        }
        case 30: {
          offset = 186;
          break;
        }
        case 31: {
          offset = 231;
          break;
        }
        case 32: {
          offset = 92;
          break;
        }
        case 33: {
          offset = 78;
          break;
        }
        case 34: {
          offset = 2;
          break;
        }
        case 35: {
          offset = 54;
          break;
        }
        case 36: {
          offset = 71;
          break;
        }
        case 37: {
          offset = 79;
          break;
        }
        case 38: {
          offset = 83;
          break;
        }
        case 39: {
          offset = 205;
          break;
        }
        case 40: {
          offset = 34;
          break;
        }
        case 41: {
          offset = 158;
          break;
        }
        case 42: {
          offset = 91;
          break;
        }
        case 43: {
          offset = 140;
          break;
        }
        case 44: {
          offset = 219;
          break;
        }
        case 45: {
          offset = 56;
          break;
        }
        case 46: {
          offset = 165;
          break;
        }
        case 47: {
          offset = 230;
          break;
        }
        case 48: {
          offset = 213;
          break;
        }
        case 49: {
          offset = 119;
          break;
        }
        case 50: {
          offset = 160;
          break;
        }
        case 51: {
          offset = 9;
          break;
        }
        case 52: {
          offset = 152;
          break;
        }
        case 53: {
          offset = 97;
          break;
        }
        case 54: {
          offset = 200;
          break;
        }
        case 55: {
          offset = 109;
          break;
        }
        case 56: {
          offset = 202;
          break;
        }
        case 57: {
          offset = 172;
          break;
        }
        case 58: {
          offset = 49;
          break;
        }
        case 59: {
          offset = 145;
          break;
        }
        case 60: {
          offset = 150;
          break;
        }
        case 61: {
          offset = 65;
          break;
        }
        case 62: {
          offset = 117;
          break;
        }
        case 63: {
          offset = 141;
          break;
        }
        case 64: {
          offset = 33;
          break;
        }
        case 65: {
          offset = 61;
          break;
        }
        case 66: {
          offset = 215;
          break;
        }
        case 67: {
          offset = 192;
          break;
        }
        case 68: {
          offset = 238;
          break;
        }
        case 69: {
          offset = 7;
          break;
        }
        case 70: {
          offset = 95;
          break;
        }
        case 71: {
          offset = 234;
          break;
        }
        case 72: {
          offset = 184;
          break;
        }
        case 73: {
          offset = 133;
          break;
        }
        case 74: {
          offset = 90;
          break;
        }
        case 75: {
          offset = 196;
          break;
        }
        case 76: {
          offset = 138;
          break;
        }
        case 77: {
          offset = 157;
          break;
        }
        case 78: {
          offset = 3;
          break;
        }
        case 79: {
          offset = 179;
          break;
        }
        case 80: {
          offset = 177;
          break;
        }
        case 81: {
          offset = 42;
          break;
        }
        case 82: {
          offset = 72;
          break;
        }
        case 83: {
          offset = 113;
          break;
        }
        case 84: {
          offset = 166;
          break;
        }
        case 85: {
          offset = 254;
          break;
        }
        case 86: {
          offset = 251;
          break;
        }
        case 87: {
          offset = 59;
          break;
        }
        case 88: {
          offset = 25;
          break;
        }
        case 89: {
          offset = 149;
          break;
        }
        case 90: {
          offset = 164;
          break;
        }
        case 91: {
          offset = 252;
          break;
        }
        case 92: {
          offset = 27;
          break;
        }
        case 93: {
          offset = 239;
          break;
        }
        case 94: {
          offset = 105;
          break;
        }
        case 95: {
          offset = 107;
          break;
        }
        case 96: {
          offset = 168;
          break;
        }
        case 97: {
          offset = 44;
          break;
        }
        case 98: {
          offset = 225;
          break;
        }
        case 99: {
          offset = 194;
          break;
        }
        case 100: {
          offset = 206;
          break;
        }
        case 101: {
          offset = 137;
          break;
        }
        case 102: {
          offset = 122;
          break;
        }
        case 103: {
          offset = 217;
          break;
        }
        case 104: {
          offset = 96;
          break;
        }
        case 105: {
          offset = 237;
          break;
        }
        case 106: {
          offset = 40;
          break;
        }
        case 107: {
          offset = 98;
          break;
        }
        case 108: {
          offset = 108;
          break;
        }
        case 109: {
          offset = 32;
          break;
        }
        case 110: {
          offset = 94;
          break;
        }
        case 111: {
          offset = 155;
          break;
        }
        case 112: {
          offset = 104;
          break;
        }
        case 113: {
          offset = 151;
          break;
        }
        case 114: {
          offset = 16;
          break;
        }
        case 115: {
          offset = 38;
          break;
        }
        case 116: {
          offset = 29;
          break;
        }
        case 117: {
          offset = 115;
          break;
        }
        case 118: {
          offset = 58;
          break;
        }
        case 119: {
          offset = 17;
          break;
        }
        case 120: {
          offset = 171;
          break;
        }
        case 121: {
          offset = 229;
          break;
        }
        case 122: {
          offset = 135;
          break;
        }
        case 123: {
          offset = 28;
          break;
        }
        case 124: {
          offset = 121;
          break;
        }
        case 125: {
          offset = 197;
          break;
        }
        case 126: {
          offset = 75;
          break;
        }
        case 127: {
          offset = 0;
          break;
        }
        case 128: {
          offset = 190;
          break;
        }
        case 129: {
          offset = 253;
          break;
        }
        case 130: {
          offset = 167;
          break;
        }
        case 131: {
          offset = 131;
          break;
        }
        case 132: {
          offset = 212;
          break;
        }
        case 133: {
          offset = 88;
          break;
        }
        case 134: {
          offset = 99;
          break;
        }
        case 135: {
          offset = 23;
          break;
        }
        case 136: {
          offset = 139;
          break;
        }
        case 137: {
          offset = 182;
          break;
        }
        case 138: {
          offset = 86;
          break;
        }
        case 139: {
          offset = 156;
          break;
        }
        case 140: {
          offset = 185;
          break;
        }
        case 141: {
          offset = 176;
          break;
        }
        case 142: {
          offset = 13;
          break;
        }
        case 143: {
          offset = 226;
          break;
        }
        case 144: {
          offset = 93;
          break;
        }
        case 145: {
          offset = 188;
          break;
        }
        case 146: {
          offset = 77;
          break;
        }
        case 147: {
          offset = 26;
          break;
        }
        case 148: {
          offset = 47;
          break;
        }
        case 149: {
          offset = 31;
          break;
        }
        case 150: {
          offset = 1;
          break;
        }
        case 151: {
          offset = 102;
          break;
        }
        case 152: {
          offset = 153;
          break;
        }
        case 153: {
          offset = 241;
          break;
        }
        case 154: {
          offset = 233;
          break;
        }
        case 155: {
          offset = 84;
          break;
        }
        case 156: {
          offset = 143;
          break;
        }
        case 157: {
          offset = 45;
          break;
        }
        case 158: {
          offset = 255;
          break;
        }
        case 159: {
          offset = 136;
          break;
        }
        case 160: {
          offset = 41;
          break;
        }
        case 161: {
          offset = 183;
          break;
        }
        case 162: {
          offset = 36;
          break;
        }
        case 163: {
          offset = 134;
          break;
        }
        case 164: {
          offset = 57;
          break;
        }
        case 165: {
          offset = 37;
          break;
        }
        case 166: {
          offset = 106;
          break;
        }
        case 167: {
          offset = 11;
          break;
        }
        case 168: {
          offset = 85;
          break;
        }
        case 169: {
          offset = 12;
          break;
        }
        case 170: {
          offset = 52;
          break;
        }
        case 171: {
          offset = 204;
          break;
        }
        case 172: {
          offset = 87;
          break;
        }
        case 173: {
          offset = 170;
          break;
        }
        case 174: {
          offset = 51;
          break;
        }
        case 175: {
          offset = 124;
          break;
        }
        case 176: {
          offset = 243;
          break;
        }
        case 177: {
          offset = 6;
          break;
        }
        case 178: {
          offset = 246;
          break;
        }
        case 179: {
          offset = 126;
          break;
        }
        case 180: {
          offset = 187;
          break;
        }
        case 181: {
          offset = 73;
          break;
        }
        case 182: {
          offset = 173;
          break;
        }
        case 183: {
          offset = 76;
          break;
        }
        case 184: {
          offset = 20;
          break;
        }
        case 185: {
          offset = 89;
          break;
        }
        case 186: {
          offset = 247;
          break;
        }
        case 187: {
          offset = 48;
          break;
        }
        case 188: {
          offset = 146;
          break;
        }
        case 189: {
          offset = 110;
          break;
        }
        case 190: {
          offset = 244;
          break;
        }
        case 191: {
          offset = 100;
          break;
        }
        case 192: {
          offset = 198;
          break;
        }
        case 193: {
          offset = 240;
          break;
        }
        case 194: {
          offset = 162;
          break;
        }
        case 195: {
          offset = 163;
          break;
        }
        case 196: {
          offset = 118;
          break;
        }
        case 197: {
          offset = 46;
          break;
        }
        case 198: {
          offset = 245;
          break;
        }
        case 199: {
          offset = 191;
          break;
        }
        case 200: {
          offset = 116;
          break;
        }
        case 201: {
          offset = 43;
          break;
        }
        case 202: {
          offset = 18;
          break;
        }
        case 203: {
          offset = 235;
          break;
        }
        case 204: {
          offset = 68;
          break;
        }
        case 205: {
          offset = 132;
          break;
        }
        case 206: {
          offset = 180;
          break;
        }
        case 207: {
          offset = 148;
          break;
        }
        case 208: {
          offset = 203;
          break;
        }
        case 209: {
          offset = 227;
          break;
        }
        case 210: {
          offset = 60;
          break;
        }
        case 211: {
          offset = 214;
          break;
        }
        case 212: {
          offset = 142;
          break;
        }
        case 213: {
          offset = 218;
          break;
        }
        case 214: {
          offset = 80;
          break;
        }
        case 215: {
          offset = 169;
          break;
        }
        case 216: {
          offset = 70;
          break;
        }
        case 217: {
          offset = 63;
          break;
        }
        case 218: {
          offset = 10;
          break;
        }
        case 219: {
          offset = 123;
          break;
        }
        case 220: {
          offset = 130;
          break;
        }
        case 221: {
          offset = 222;
          break;
        }
        case 222: {
          offset = 248;
          break;
        }
        case 223: {
          offset = 66;
          break;
        }
        case 224: {
          offset = 189;
          break;
        }
        case 225: {
          offset = 4;
          break;
        }
        case 226: {
          offset = 112;
          break;
        }
        case 227: {
          offset = 224;
          break;
        }
        case 228: {
          offset = 24;
          break;
        }
        case 229: {
          offset = 242;
          break;
        }
        case 230: {
          offset = 236;
          break;
        }
        case 231: {
          offset = 216;
          break;
        }
        case 232: {
          offset = 21;
          break;
        }
        case 233: {
          offset = 125;
          break;
        }
        case 234: {
          offset = 8;
          break;
        }
        case 235: {
          offset = 159;
          break;
        }
        case 236: {
          offset = 209;
          break;
        }
        case 237: {
          offset = 181;
          break;
        }
        case 238: {
          offset = 103;
          break;
        }
        case 239: {
          offset = 195;
          break;
        }
        case 240: {
          offset = 128;
          break;
        }
        case 241: {
          offset = 228;
          break;
        }
        case 242: {
          offset = 111;
          break;
        }
        case 243: {
          offset = 250;
          break;
        }
        case 244: {
          offset = 101;
          break;
        }
        case 245: {
          offset = 207;
          break;
        }
        case 246: {
          offset = 223;
          break;
        }
        case 247: {
          offset = 201;
          break;
        }
        case 248: {
          offset = 232;
          break;
        }
        case 249: {
          offset = 55;
          break;
        }
        case 250: {
          offset = 178;
          break;
        }
        case 251: {
          offset = 14;
          break;
        }
        case 252: {
          offset = 193;
          break;
        }
        case 253: {
          offset = 74;
          break;
        }
        case 254: {
          offset = 127;
          break;
        }
        default: {
          offset = 114;
          break;
        }
      }
      // The even and odd keys come from the low and second bytes of keyBits ^ seed, each reduced
      // by the offset and wrapped into 0..255; a low byte of 10 with an offset of 50 gives -40,
      // corrected to 216.
      int mixed = keyBits ^ seed;
      int evenKey = (mixed & 0xFF) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xFFFF) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Characters at even and odd positions use separate keys; after each character the key is
      // rotated right by three bits within a byte and XORed with the decoded character, so
      // position 0 with key 0x01 turns it into 0x20 before that XOR. Because each key depends on
      // earlier output, the string must be decoded in order from its start.
      for (int i = 0; i < charArray.length; ++i) {
        if (i % 2 == 0) {
          charArray[i] = (char) (charArray[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[i]) & 0xFF;
        } else {
          charArray[i] = (char) (charArray[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[i]) & 0xFF;
        }
      }
      // The decoded text is interned and cached, so every later call for this slot returns the
      // same instance without redoing the work.
      decodedStrings[index] = new String(charArray).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site, so the compiler requires no throws
    // clause, while the erased cast lets the original throwable propagate unchanged; the
    // RuntimeException return type lets callers write throw sneakyThrow(t).
    throw (T) thrown;
  }
}
