package com.K.i.e.notifications;

import com.plugin.common.config.ConfigValue;
import com.plugin.ide.core.Account;
import com.plugin.ide.core.AppContext;
import com.plugin.ide.core.LicenseStatus;
import com.plugin.ide.core.Messages2;
import com.K.i.e.license.DateEntry;
import com.plugin.ide.core.license.ReflectionHelper;
import com.intellij.icons.AllIcons;
import com.intellij.ide.nls.NlsMessages;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.GroupHeaderSeparator;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.popup.list.SelectablePanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

final class PluginListRenderer implements ListCellRenderer {

  private final Map<String, Icon> iconCache = new HashMap<String, Icon>();
  private final AccountContext context;
  private static final String[] ENCODED;
  private static final String[] CACHE;

  // Unpacks the encoded string table: length-prefixed chunks, each xor-ed with a seed
  static {
    final String[] decoded = new String[14];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '\u0004';
    int offset = -1;
    int seed = 104;
    boolean lastPart = false;
    while (true) {
      offset++;
      final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int j = 0;
      do {
        int mask;
        switch (j % 7) {
        case 0:
          mask = 100;
          break;
        case 1:
          mask = 114;
          break;
        case 2:
          mask = 78;
          break;
        case 3:
          mask = 93;
          break;
        case 4:
          mask = 22;
          break;
        case 5:
          mask = 7;
          break;
        default:
          mask = 108;
          break;
        }
        chars[j] = (char) (chars[j] ^ (seed ^ mask));
        j++;
      } while (j < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      if (lastPart) {
        break;
      }
      lastPart = true;
      packed = "";
      packedLength = ""
          .length();
      chunkLength = '\r';
      offset = -1;
      seed = 89;
    }
    ENCODED = decoded;
    CACHE = new String[14];
  }

  PluginListRenderer(final AccountContext context, final long key) {
    final long loadKey = key ^ 0x7d6dbcbd13a0L;
    loadPlugins(loadKey, (Consumer<List>) this::loadDescriptorIcons);
    this.context = context;
  }

  // Passes the plugin list to the consumer now, or once the enabled plugins are known
  private static void loadPlugins(final long key, final Consumer consumer) {
    try {
      if (PluginManagerCore.arePluginsInitialized()) {
        final Object[] args = ReflectionHelper.args(PluginManagerCore.getPlugins());
        final Method wrapMethod = ReflectionHelper.method(-3337911937499734711L, key);
        final Object plugins;
        try {
          plugins = wrapMethod.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        final Object[] acceptArgs = ReflectionHelper.args(plugins);
        final Method acceptMethod = ReflectionHelper.method(-3335626433200834046L, key);
        try {
          acceptMethod.invoke(consumer, acceptArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      }
      final CompletableFuture enabledPlugins =
          PluginManagerCore.INSTANCE.getEnabledPluginRawList();
      final Object[] args =
          ReflectionHelper.args(consumer, (Executor) PluginListRenderer::runLater);
      final Method callbackMethod =
          ReflectionHelper.method(-3337969331966524242L, key);
      try {
        callbackMethod.invoke(enabledPlugins, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void runLater(final Runnable r) {
    SwingUtilities.invokeLater(r);
  }

  // Caches the logo of every plugin that has a product code
  private void loadDescriptorIcons(final List list) {
    try {
      final long key = 95089249692526L;
      final Object[] iteratorArgs = ReflectionHelper.noArgs();
      final Method iteratorMethod = ReflectionHelper.method(3124207590447937391L, key);
      final Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(list, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        final Object[] hasNextArgs = ReflectionHelper.noArgs();
        final Method hasNextMethod = ReflectionHelper.method(3116820171549874330L, key);
        final boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!hasNext) {
          return;
        }
        final Object[] nextArgs = ReflectionHelper.noArgs();
        final Method nextMethod = ReflectionHelper.method(3117029157522389823L, key);
        final Object next;
        try {
          next = nextMethod.invoke(iterator, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        final IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor) next;
        if (descriptor.getProductCode() == null) {
          continue;
        }
        final Icon icon = PluginLogoApi.getIcon(descriptor, 40, 40, null);
        final Object[] putArgs = ReflectionHelper.args(descriptor.getProductCode(), icon);
        final Method putMethod = ReflectionHelper.method(3116934433391531718L, key);
        try {
          putMethod.invoke(this.iconCache, putArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private boolean isRegularPlugin(final Account account) {
    return !account.equals(this.context.getIdeItem());
  }

  private Icon getPluginIcon(final long key, final Account account, final boolean highlightMissingLicense) {
    try {
      Icon icon;
      if (this.isRegularPlugin(account)) {
        final Object[] args = ReflectionHelper.args(account.getProductCode());
        final Method getMethod = ReflectionHelper.method(-1618189403852616469L, key);
        try {
          icon = (Icon) getMethod.invoke(this.iconCache, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
      }
      if (account == PluginChooserPanel.NONE_DESCRIPTOR)
        icon = AllIcons.Plugins.PluginLogo;
      if (icon == null)
        return null;
      if (highlightMissingLicense) {
        final LayeredIcon layeredIcon = new LayeredIcon(2);
        layeredIcon.setIcon(icon, 0, 0);
        layeredIcon.setIcon(AllIcons.Plugins.Disabled, 1, 6);
        return layeredIcon;
      }
      return icon;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Component getListCellRendererComponent(final JList pluginList,
      final Object value,
      final int i,
      final boolean isSelected,
      final boolean cellHasFocus) {
    final long key = 0x7a74df961885L ^ 0x2a95343da9e4L;
    return this.buildRendererComponent(pluginList,
        (char) (int) (key >>> 48),
        (Account) value,
        i,
        isSelected,
        cellHasFocus,
        key << 16 >>> 16);
  }

  public Component buildRendererComponent(
      final JList pluginList,
      final char keyHigh,
      final Account account,
      final int i,
      final boolean isSelected,
      final boolean cellHasFocus,
      final long keyLow) {
    final long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
    final long iconKey = key ^ 0x39a411f358daL;
    final long subtitleKey = key ^ 0xb8b81d1a42dL;
    final long headerKey = key ^ 0x6b728da42d10L;

    final JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.setOpaque(false);

    final Color nameColor = UIUtil.getListForeground(isSelected, true);

    final LicenseStatus status = this.context.getLicenseStatus(account);
    final ConfigValue exp = status == null ? null : status.getValue();

    final JLabel iconLabel = new JLabel(this.getPluginIcon(iconKey, account,
        exp == null || exp.isExpired()));
    iconLabel.setBorder(JBUI.Borders.empty(6, 10));
    mainPanel.add(iconLabel, decode(341044140 + 7498, 341044140 + 26570, (int) key));
    {
      final Box verticalBox = new Box(BoxLayout.Y_AXIS);
      verticalBox.add(Box.createVerticalGlue());
      verticalBox.setBorder(JBUI.Borders.emptyRight(10));

      {
        final JLabel nameLabel = new JLabel(this.context.getDisplayName(account));
        final Font font = nameLabel.getFont();
        nameLabel.setFont(font.deriveFont(13f).deriveFont(Font.BOLD));
        nameLabel.setForeground(nameColor);
        verticalBox.add(nameLabel);
      }
      verticalBox.add(Box.createVerticalStrut(JBUI.scale(3)));
      {
        {
          final JLabel licenseNameLabel = new JLabel(this.getPluginSubtitle(account, subtitleKey));
          final Color licenseNameColor =
              (exp != null && exp.isExpired()) ?
                  (isSelected ?
                      PluginChooserPanel.pinkColor :
                        PluginChooserPanel.highlightColor)
              : nameColor;
          licenseNameLabel.setForeground(licenseNameColor);

          if (!SystemInfo.isWindows) {
            final Font font = licenseNameLabel.getFont();
            licenseNameLabel.setFont(font.deriveFont(font.getSize() - 1f));
          }

          verticalBox.add(licenseNameLabel);
        }
      }
      verticalBox.add(Box.createVerticalGlue());

      mainPanel.add(verticalBox, decode(341044140 + 7499, -341044140 + -(char) -30547, (int) key));
    }

    final SelectablePanel pluginPanel = SelectablePanel.wrap(mainPanel);
    { if (isSelected) {
      pluginPanel.setSelectionColor(
          UIUtil.getListBackground(isSelected, true));
    }
    pluginPanel.setBackground(UIUtil.getListBackground());
    pluginPanel.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());}

    final int selectionInset = 0;
    {
      final JBInsets insets = JBUI.insets(selectionInset,
          JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get());
      pluginPanel.setSelectionInsets(insets);
      pluginPanel.setBorder(JBUI.Borders.empty(insets));
    }

    if (this.isRegularPlugin(account)) {
      // header above the first regular plugin
      if (i == 0
          || !this.isRegularPlugin((Account) pluginList.getModel().getElementAt(i - 1))) {
        return createGroupHeader(pluginList, pluginPanel, headerKey,
            Messages2.message(decode(341044140 + 7496, 341044140 + 19993, (int) key)),
            false);
      }
    } else if (i == 0) {
      return createGroupHeader(pluginList, pluginPanel, headerKey,
          Messages2.message(decode(341044140 + 7497, 341044140 + 30297, (int) key)),
          true);
    }
    if (AppContext.isFlagSet()) {
      ControlFlags.set(new int[2]);
    }

    return pluginPanel;
  }

  @NotNull
  private static JPanel createGroupHeader(final JList pluginList, final SelectablePanel pluginPanel,
      final long key,
      @Nls final String caption,
      final boolean hideLine) {
    final Box headerComponent = new Box(BoxLayout.X_AXIS);
    headerComponent.setOpaque(true);

    headerComponent.setBackground(pluginList.getBackground());

    {
      final GroupHeaderSeparator headerLabel =
          new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
      headerLabel.setCaption(caption);
      headerLabel.setHideLine(hideLine);
      headerLabel.setCaptionCentered(false);
      headerComponent.add(headerLabel);
    }

    final JPanel result;
    { result = new JPanel(new BorderLayout());
    result.add(pluginPanel, decode(-1712298480 - 16430, -1712298480 - -4846, (int) key));
    result.add(headerComponent, decode(-1712298480 - 16429, -1712298480 - -6088, (int) key));}

    return result;
  }

  @NlsContexts.Label
  private String getPluginSubtitle(final Account account, final long key) {
    if (account == PluginChooserPanel.NONE_DESCRIPTOR)
      return " ";
    final LicenseStatus status = this.context.getLicenseStatus(account);
    final ConfigValue exp = status == null ? null : status.getValue();
    if (exp == null) {
      if (this.isRegularPlugin(account))
        return Messages2.message(decode(-1786353030 + -(char) -16995, -1786353030 + -(char) -8415, (int) key));
      else
        return Messages2.message(decode(-1786353030 + -(char) -16994, -1786353030 + -(char) -18545, (int) key));
    }
    if (exp.isExpired())
      return Messages2.message(decode(-1786353030 + -(char) -16985, -1786353030 + -(char) -30078, (int) key));
    final Date date = exp.getExpirationDate();
    if (date == null || exp instanceof DateEntry)
      return Messages2.message(decode(-1786353030 + -(char) -16984, 1786353030 + (char) -13664, (int) key));
    return Messages2.message(decode(-1786353030 + -(char) -16983, -1786353030 - 28451, (int) key),
        NlsMessages.formatDateLong(date));
  }

  // Looks up and lazily decrypts an entry of the string table
  private static String decode(final int id, final int salt, final int key) {
    final int index = (id ^ key ^ 0xffffb997) & 0xffff;
    if (CACHE[index] == null) {
      final char[] chars = ENCODED[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
      case 0: shift = 45; break;
      case 1: shift = 227; break;
      case 2: shift = 142; break;
      case 3: shift = 152; break;
      case 4: shift = 183; break;
      case 5: shift = 61; break;
      case 6: shift = 120; break;
      case 7: shift = 60; break;
      case 8: shift = 144; break;
      case 9: shift = 153; break;
      case 10: shift = 139; break;
      case 11: shift = 87; break;
      case 12: shift = 145; break;
      case 13: shift = 91; break;
      case 14: shift = 123; break;
      case 15: shift = 125; break;
      case 16: shift = 62; break;
      case 17: shift = 40; break;
      case 18: shift = 114; break;
      case 19: shift = 38; break;
      case 20: shift = 164; break;
      case 21: shift = 170; break;
      case 22: shift = 211; break;
      case 23: shift = 72; break;
      case 24: shift = 29; break;
      case 25: shift = 85; break;
      case 26: shift = 244; break;
      case 27: shift = 216; break;
      case 28: shift = 172; break;
      case 29: shift = 69; break;
      case 30: shift = 154; break;
      case 31: shift = 8; break;
      case 32: shift = 107; break;
      case 33: shift = 70; break;
      case 34: shift = 162; break;
      case 35: shift = 250; break;
      case 36: shift = 196; break;
      case 37: shift = 116; break;
      case 38: shift = 195; break;
      case 39: shift = 173; break;
      case 40: shift = 64; break;
      case 41: shift = 185; break;
      case 42: shift = 66; break;
      case 43: shift = 81; break;
      case 44: shift = 210; break;
      case 45: shift = 103; break;
      case 46: shift = 140; break;
      case 47: shift = 10; break;
      case 48: shift = 217; break;
      case 49: shift = 148; break;
      case 50: shift = 30; break;
      case 51: shift = 176; break;
      case 52: shift = 93; break;
      case 53: shift = 49; break;
      case 54: shift = 122; break;
      case 55: shift = 190; break;
      case 56: shift = 133; break;
      case 57: shift = 124; break;
      case 58: shift = 200; break;
      case 59: shift = 37; break;
      case 60: shift = 28; break;
      case 61: shift = 241; break;
      case 62: shift = 129; break;
      case 63: shift = 221; break;
      case 64: shift = 19; break;
      case 65: shift = 26; break;
      case 66: shift = 160; break;
      case 67: shift = 186; break;
      case 68: shift = 157; break;
      case 69: shift = 151; break;
      case 70: shift = 159; break;
      case 71: shift = 63; break;
      case 72: shift = 100; break;
      case 73: shift = 161; break;
      case 74: shift = 253; break;
      case 75: shift = 254; break;
      case 76: shift = 82; break;
      case 77: shift = 246; break;
      case 78: shift = 74; break;
      case 79: shift = 240; break;
      case 80: shift = 224; break;
      case 81: shift = 213; break;
      case 82: shift = 215; break;
      case 83: shift = 33; break;
      case 84: shift = 73; break;
      case 85: shift = 135; break;
      case 86: shift = 199; break;
      case 87: shift = 95; break;
      case 88: shift = 128; break;
      case 89: shift = 235; break;
      case 90: shift = 51; break;
      case 91: shift = 42; break;
      case 92: shift = 243; break;
      case 93: shift = 27; break;
      case 94: shift = 191; break;
      case 95: shift = 126; break;
      case 96: shift = 134; break;
      case 97: shift = 149; break;
      case 98: shift = 75; break;
      case 99: shift = 117; break;
      case 100: shift = 127; break;
      case 101: shift = 182; break;
      case 102: shift = 220; break;
      case 103: shift = 39; break;
      case 104: shift = 111; break;
      case 105: shift = 83; break;
      case 106: shift = 255; break;
      case 107: shift = 102; break;
      case 108: shift = 108; break;
      case 109: shift = 203; break;
      case 110: shift = 141; break;
      case 111: shift = 36; break;
      case 112: shift = 118; break;
      case 113: shift = 109; break;
      case 114: shift = 232; break;
      case 115: shift = 53; break;
      case 116: shift = 136; break;
      case 117: shift = 179; break;
      case 118: shift = 25; break;
      case 119: shift = 67; break;
      case 120: shift = 89; break;
      case 121: shift = 206; break;
      case 122: shift = 7; break;
      case 123: shift = 192; break;
      case 124: shift = 101; break;
      case 125: shift = 32; break;
      case 126: shift = 98; break;
      case 127: shift = 150; break;
      case 128: shift = 209; break;
      case 129: shift = 55; break;
      case 130: shift = 177; break;
      case 131: shift = 226; break;
      case 132: shift = 218; break;
      case 133: shift = 231; break;
      case 134: shift = 65; break;
      case 135: shift = 41; break;
      case 136: shift = 76; break;
      case 137: shift = 119; break;
      case 138: shift = 44; break;
      case 139: shift = 181; break;
      case 140: shift = 113; break;
      case 141: shift = 11; break;
      case 142: shift = 247; break;
      case 143: shift = 35; break;
      case 144: shift = 187; break;
      case 145: shift = 194; break;
      case 146: shift = 239; break;
      case 147: shift = 71; break;
      case 148: shift = 17; break;
      case 149: shift = 201; break;
      case 150: shift = 5; break;
      case 151: shift = 165; break;
      case 152: shift = 99; break;
      case 153: shift = 174; break;
      case 154: shift = 214; break;
      case 155: shift = 94; break;
      case 156: shift = 137; break;
      case 157: shift = 18; break;
      case 158: shift = 248; break;
      case 159: shift = 92; break;
      case 160: shift = 84; break;
      case 161: shift = 225; break;
      case 162: shift = 193; break;
      case 163: shift = 219; break;
      case 164: shift = 46; break;
      case 165: shift = 43; break;
      case 166: shift = 80; break;
      case 167: shift = 242; break;
      case 168: shift = 171; break;
      case 169: shift = 12; break;
      case 170: shift = 54; break;
      case 171: shift = 34; break;
      case 172: shift = 202; break;
      case 173: shift = 97; break;
      case 174: shift = 212; break;
      case 175: shift = 228; break;
      case 176: shift = 79; break;
      case 177: shift = 68; break;
      case 178: shift = 90; break;
      case 179: shift = 24; break;
      case 180: shift = 197; break;
      case 181: shift = 158; break;
      case 182: shift = 2; break;
      case 183: shift = 15; break;
      case 184: shift = 56; break;
      case 185: shift = 207; break;
      case 186: shift = 146; break;
      case 187: shift = 249; break;
      case 188: shift = 58; break;
      case 189: shift = 57; break;
      case 190: shift = 48; break;
      case 191: shift = 1; break;
      case 192: shift = 223; break;
      case 193: shift = 4; break;
      case 194: shift = 22; break;
      case 195: shift = 143; break;
      case 196: shift = 234; break;
      case 197: shift = 237; break;
      case 198: shift = 115; break;
      case 199: shift = 52; break;
      case 200: shift = 236; break;
      case 201: shift = 77; break;
      case 202: shift = 163; break;
      case 203: shift = 86; break;
      case 204: shift = 175; break;
      case 205: shift = 184; break;
      case 206: shift = 0; break;
      case 207: shift = 31; break;
      case 208: shift = 205; break;
      case 209: shift = 188; break;
      case 210: shift = 110; break;
      case 211: shift = 23; break;
      case 212: shift = 47; break;
      case 213: shift = 78; break;
      case 214: shift = 13; break;
      case 215: shift = 3; break;
      case 216: shift = 112; break;
      case 217: shift = 96; break;
      case 218: shift = 230; break;
      case 219: shift = 180; break;
      case 220: shift = 6; break;
      case 221: shift = 106; break;
      case 222: shift = 50; break;
      case 223: shift = 9; break;
      case 224: shift = 233; break;
      case 225: shift = 167; break;
      case 226: shift = 238; break;
      case 227: shift = 252; break;
      case 228: shift = 130; break;
      case 229: shift = 14; break;
      case 230: shift = 166; break;
      case 231: shift = 229; break;
      case 232: shift = 88; break;
      case 233: shift = 59; break;
      case 234: shift = 16; break;
      case 235: shift = 169; break;
      case 236: shift = 105; break;
      case 237: shift = 155; break;
      case 238: shift = 131; break;
      case 239: shift = 21; break;
      case 240: shift = 132; break;
      case 241: shift = 20; break;
      case 242: shift = 168; break;
      case 243: shift = 121; break;
      case 244: shift = 204; break;
      case 245: shift = 222; break;
      case 246: shift = 156; break;
      case 247: shift = 147; break;
      case 248: shift = 178; break;
      case 249: shift = 208; break;
      case 250: shift = 251; break;
      case 251: shift = 138; break;
      case 252: shift = 189; break;
      case 253: shift = 104; break;
      case 254: shift = 198; break;
      default: shift = 245; break;
      }
      final int mixed = salt ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      CACHE[index] = new String(chars).intern();
    }
    return CACHE[index];
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }

}
