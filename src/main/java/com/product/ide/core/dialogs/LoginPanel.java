package com.product.ide.core.dialogs;

import com.K.i.e.notifications.LoginInfoPanel;
import com.product.licensing.client.statistics.LoginPlace;
import com.product.licensing.client.statistics.LoginUsageCollector;
import com.product.licensing.client.util.AccountsFuture;
import com.plugin.ide.core.license.ReflectionHelper;
import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.K.K.SignInAccount;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginPanel extends JPanel implements Disposable {
    static final Logger LOG = Logger.getInstance(LoginPanel.class);

    final LoginManager loginManager;
    private final ExecutorService executor = AppExecutorUtil.getAppExecutorService();
    AccountProvider provider;
    LoginHandler handler;
    final Runnable onFinish;
    private final String userName;
    @Nullable private final ConsentHolder consentHandler;
    private static final String[] ENCODED_STRINGS;
    private static final String[] DECODED_STRINGS;

    static {
        // Builds the encoded string table from two packed segments.
        String[] strings = new String[38];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = '\r';
        int position = -1;
        int key = 108;
        boolean lastSegment = false;
        while (true) {
            position++;
            String chunk = data.substring(position, position + chunkLength);
            char[] chars = chunk.toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 43;
                        break;
                    case 1:
                        mask = 107;
                        break;
                    case 2:
                        mask = 59;
                        break;
                    case 3:
                        mask = 6;
                        break;
                    case 4:
                        mask = 127;
                        break;
                    case 5:
                        mask = 109;
                        break;
                    default:
                        mask = 22;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastSegment) {
                break;
            }
            data = "";
            dataLength = data.length();
            chunkLength = '\u0006';
            position = -1;
            key = 93;
            lastSegment = true;
        }
        ENCODED_STRINGS = strings;
        DECODED_STRINGS = new String[38];
    }

    public LoginPanel(@NotNull LoginManager loginManager, char keyHigh, @NotNull Runnable onFinish,
                      long keyLow, DialogContext loginScenario, @NotNull @NlsSafe String userName) {
        long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
        long consentLookupKey = key ^ 0x1011c7c66d7L;
        long consentKey = key ^ 0x1283f62a1498L;
        long listenerKey = key ^ 0x74010d93a96L;
        long layoutKey = key ^ 0xfb961703b29L;
        this.userName = userName;
        this.loginManager = loginManager;
        this.onFinish = onFinish;
        final Consent policy = loginScenario == DialogContext.SimpleLoginContext ? null
                : ConsentFinder.find((char) (consentLookupKey >>> 48), consentLookupKey << 16 >>> 16);
        consentHandler = policy != null
                ? new ConsentHolder((char) (consentKey >>> 48), consentKey << 16 >>> 16, policy) : null;
        this.loginManager.addChangeListener(new PanelInitListener(this), listenerKey);
        initLayout((char) (layoutKey >>> 48), layoutKey << 16 >>> 16, loginScenario);
        setBackground(JBColor.background());
        loginManager.addChangeListener(new PanelUpdateListener(this), listenerKey);
    }

    @Override
    public void dispose() {
        try {
            long key = 96544720459031L;
            long checkKey = key ^ 0x6d3535e37e2cL;
            long cancelKey = key ^ 0x29eb21c2def4L;
            Object[] noArgs = ReflectionHelper.noArgs();
            // The executor method is resolved at runtime.
            Method executorMethod = ReflectionHelper.method(-7685293204932821202L, key);
            try {
                executorMethod.invoke(executor, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (isRunning((char) (checkKey >>> 48), checkKey << 16 >>> 16, handler)) {
                handler.cancel(cancelKey);
            }
            if (isRunning((char) (checkKey >>> 48), checkKey << 16 >>> 16, provider)) {
                provider.cancel(cancelKey);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void initLayout(char keyHigh, long keyLow, DialogContext loginScenario) {
        long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
        long checkLinkKey = key ^ 0x23a41627a58eL;
        long titleKey = key ^ 0x41679e7c23dbL;
        long stateKey = key ^ 0x15c8821b14cdL;
        long accountListKey = key ^ 0x372d33c69094L;
        long helpKey = key ^ 0x7798610bf8aL;
        long inputKey = key ^ 0x29cb355d1763L;
        long cardKey = key ^ 0x770019581bf6L;
        long cardListenerKey = key ^ 0x8f971a901bfL;
        setLayout(new GridBagLayout());

        final GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = 0;
        gc.fill = GridBagConstraints.NONE;
        gc.anchor = GridBagConstraints.CENTER;
        gc.weightx = 1;
        gc.insets = JBInsets.emptyInsets();
        gc.fill = GridBagConstraints.HORIZONTAL;

        add(createCheckLink(checkLinkKey), gc);

        gc.fill = GridBagConstraints.NONE;

        final Icon icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
        final Icon successIcon = AllIcons.General.SuccessLogin;
        final JLabel iconLabel = new JLabel();

        if (icon != null) {
            gc.gridy++;
            gc.insets = JBUI.insetsBottom(24);
            iconLabel.setIcon(icon);
            add(iconLabel, gc);
        }
        gc.gridy++;
        gc.insets = JBInsets.emptyInsets();

        String greeting = loginScenario.getTitle(userName, titleKey);
        final JLabel label = new JLabel(greeting);
        label.setFont(JBFont.h1());
        add(label, gc);

        loginManager.addStateListener((char) (stateKey >>> 48), state -> {
            long messageKey = 113388732597250L;
            iconLabel.setIcon(state == LoginState.LOGGED_IN ? successIcon : icon);
            label.setText(state == LoginState.LOGGED_IN
                    ? IdeBundle.message(decode(1595908320 + (char) -8102, 1595908320 + (char) -6116, (int) messageKey), userName)
                    : greeting);
        }, stateKey << 16 >>> 16);

        final JComponent accountsList = createAccountList(accountListKey);
        final JComponent helpPanel = createHelpPanel(helpKey);
        final JComponent inputPanel = createInputPanel(inputKey);

        final CardLayout deck = new CardLayout();
        final JPanel stack = new JPanel(deck);
        stack.setOpaque(false);
        stack.add(LoginState.LOGGED_OUT.name(), accountsList);
        stack.add(LoginState.LOGGED_IN.name(), helpPanel);
        stack.add(decode(2106819180 + 4829, -2106819180 - 3340, (int) key), inputPanel);
        deck.show(stack, loginScenario.getInitialCard(cardKey, loginManager));
        if (loginScenario == DialogContext.ManualLoginContext) {
            loginManager.addChangeListener(new ManualLoginListener(this), cardListenerKey);
        } else {
            final CardSwitcher update = new CardSwitcher(this, deck, stack);

            loginManager.addChangeListener(update, cardListenerKey);
            loginManager.addStateListener((char) (stateKey >>> 48), update, stateKey << 16 >>> 16);
        }

        gc.gridy++;
        gc.fill = GridBagConstraints.BOTH;
        gc.weighty = 1;
        add(stack, gc);

    }

    private JComponent createCheckLink(long key) {
        long listenerKey = key ^ 0x2b5d678ea431L;
        Box box = Box.createHorizontalBox();
        int height = 75;
        box.setMinimumSize(new Dimension(0, height));
        box.setPreferredSize(new Dimension(0, height));
        box.setOpaque(false);

        final String linkText = IdeBundle.message(decode(1806931020 + (char) -25478, -1806931020 - 30083, (int) key));
        final ActionLink link = new ActionLink(linkText, e -> {
            long actionKey = 50841100672164L;
            long checkKey = actionKey ^ 0x14c6f999379fL;
            long cancelKey = actionKey ^ 0x5018edb89747L;
            if (isRunning((char) (checkKey >>> 48), checkKey << 16 >>> 16, provider)) {
                provider.cancel(cancelKey);
            }
        });

        link.setVisible(false);
        link.setBorder(JBUI.Borders.empty(12));
        link.setAlignmentX(Component.LEFT_ALIGNMENT);
        link.setAlignmentY(Component.TOP_ALIGNMENT);

        loginManager.addChangeListener(new CheckLinkUpdater(this, link), listenerKey);

        box.add(link);

        return box;
    }

    private JComponent createHelpPanel(long key) {
        long buttonKey = key ^ 0x6b6c6df98eeeL;
        long infoKey = key ^ 0x33698b0855c1L;
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);

        final GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = 0;
        gc.fill = GridBagConstraints.NONE;
        gc.anchor = GridBagConstraints.CENTER;
        gc.weightx = 1;
        gc.insets = JBUI.insetsTop(22);

        if (consentHandler != null) {
            panel.add(consentHandler, gc);
        } else {
            panel.add(Box.createVerticalStrut(40), gc);
        }

        gc.gridy++;
        gc.insets = JBUI.insetsTop(26);

        String login = IdeBundle.message(decode(-75234180 + -(char) -9797, -75234180 + -(char) -6104, (int) key));
        final JButton loginButton = LoginComponents.createButton(buttonKey, login,
                e -> finish(0x208415d320e8L ^ 0x4c1a94d48684L));
        loginButton.setPreferredSize(new JBDimension(121, 38));
        loginButton.setMinimumSize(new JBDimension(121, 38));

        panel.add(loginButton, gc);

        gc.gridy++;
        gc.weighty = 1;
        gc.insets = JBInsets.emptyInsets();
        panel.add(Box.createGlue(), gc);

        gc.gridy++;
        gc.weighty = 0;
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = JBUI.insets(0, 20, 20, 0);
        final LoginInfoPanel infoPanel = new LoginInfoPanel(infoKey, loginManager);
        infoPanel.setOpaque(false);
        panel.add(infoPanel, gc);

        return panel;
    }

    void finish(long key) {
        long saveKey = key ^ 0x728c588f5cd7L;
        if (consentHandler != null) {
            consentHandler.saveChoice(saveKey);
        }
        onFinish.run();
    }

    private JComponent createInputPanel(long key) {
        long buttonKey = key ^ 0x45dedeb42607L;
        long listenerKey = key ^ 0x213244f416dcL;
        final JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        final GridBag gc = new GridBag().setDefaultAnchor(GridBagConstraints.CENTER)
                .setDefaultFill(GridBagConstraints.BOTH)
                .setDefaultWeightX(1.0)
                .setDefaultInsets(JBInsets.emptyInsets());

        final JEditorPane messageArea = new JEditorPane();
        messageArea.setEditable(false);
        messageArea.setContentType(decode(1221441330 + (char) -13577, -1221572400 - -(char) -860, (int) key));
        messageArea.setOpaque(false);
        messageArea.addHyperlinkListener(new HyperlinkHandler(this, messageArea));
        messageArea.setAlignmentX(Component.CENTER_ALIGNMENT);

        String tip = IdeBundle.message(decode(1221441330 + (char) -13572, -1221441330 + -(char) -10672, (int) key));
        final JBTextField input = new JBTextField();
        CodeFieldDecorator.decorate(input);
        input.setAlignmentX(Component.CENTER_ALIGNMENT);
        input.getEmptyText().setText(tip);
        input.setOpaque(false);
        input.addKeyListener(new CodeKeyListener(this, input));
        input.getDocument().addDocumentListener(new CodeDocumentListener(this, input));

        String buttonText = IdeBundle.message(decode(1221441330 + (char) -13571, -1221441330 + -(char) -232, (int) key));
        final JButton continueBtn = LoginComponents.createButton(buttonKey, buttonText,
                e -> submitText(input, 0x302d29b56b85L ^ 0x331e22b62ce8L));
        continueBtn.setPreferredSize(new JBDimension(121, 38));
        continueBtn.setMinimumSize(new JBDimension(121, 38));

        loginManager.addChangeListener(new InputStateListener(this, messageArea, input, continueBtn), listenerKey);
        loginManager.addChangeListener(new InputFieldListener(this, input), listenerKey);

        panel.add(messageArea, gc.nextLine().next().insets(20, 120, 0, 120));
        panel.add(input, gc.nextLine().next().insets(22, 150, 0, 150));
        panel.add(continueBtn, gc.nextLine().next().insetTop(25).fillCellNone().weightx(0));
        panel.add(Box.createVerticalGlue(), gc.nextLine().next().weighty(1));
        return panel;
    }

    private void submitText(JTextComponent input, long key) {
        long checkKey = key ^ 0x39c8af24ac56L;
        long errorKey = key ^ 0x18f7d89ac386L;
        long submitKey = key ^ 0x31b7214c3c52L;
        if (!isRunning((char) (checkKey >>> 48), checkKey << 16 >>> 16, provider)) {
            String message = IdeBundle.message(decode(184808700 - (char) -3407, 184808700 - (char) -18954, (int) key));
            setAccessibleText(input, errorKey, message);
            return;
        }
        final String code = input.getText().trim();
        provider.submitCode(code, submitKey);
        LoginUsageCollector.getInstance().logCodeEntered();
    }

    private static void setAccessibleText(JComponent component, long key, @Nls @Nullable String errorText) {
        component.putClientProperty(decode(-744870810 - 27290, -744870810 + -(char) -32358, (int) key),
                errorText != null ? decode(-744870810 - 27299, -744870810 + -(char) -30539, (int) key) : null);
        component.putClientProperty(decode(-744870810 - 27300, 744870810 + (char) -23834, (int) key), errorText);
    }

    private JComponent createAccountList(long key) {
        long buttonsKey = key ^ 0x644d76c597bdL;
        long listenerKey = key ^ 0x3fd4426f912bL;
        final JPanel container = new JPanel(new GridBagLayout());
        container.setOpaque(false);
        final GridBag gc = new GridBag()
                .setDefaultAnchor(GridBagConstraints.CENTER)
                .setDefaultFill(GridBagConstraints.NONE)
                .setDefaultWeightX(0, 1.0)
                .setDefaultWeightX(1, 0.0)
                .setDefaultWeightX(2, 1.0)
                .setDefaultWeightY(0.0);

        final JComponent buttons = createAccountButtonsPanel(buttonsKey);

        final String loginText = IdeBundle.message(decode(1314238890 - (char) -21549, 1314238890 - 20859, (int) key));
        final JLabel selected = new JLabel(loginText);
        selected.setForeground(LoginComponents.LOGIN_COLOR);

        final String changeText = IdeBundle.message(decode(1314238890 - (char) -21548, 1314238890 - (char) -26604, (int) key));
        final ActionLink changeLink = new ActionLink(changeText, e -> {
            try {
                long actionKey = 50357541508589L;
                Object[] args = ReflectionHelper.args((Runnable) () -> {
                    try {
                        long browseKey = 117813420996981L;
                        long urlKey = browseKey ^ 0x1790f3657677L;
                        try {
                            Object[] urlArgs = ReflectionHelper.args(urlKey);
                            Method urlMethod = ReflectionHelper.method(-5099568298213471823L, browseKey);
                            String url;
                            try {
                                url = (String) urlMethod.invoke(null, urlArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            BrowserUtil.browse(url);
                        } catch (IOException ex) {
                            LOG.error(decode(-1826853660 - 28834, 1826853660 + (char) -19532, (int) browseKey), ex);
                        }
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                });
                Method executorMethod = ReflectionHelper.method(-7649126832857171697L, actionKey);
                try {
                    executorMethod.invoke(executor, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        });

        String infoText = IdeBundle.message(decode(1314238890 - (char) -21543, 1314238890 - 22179, (int) key));
        final ActionLink learnHowToLink = new ActionLink(infoText,
                e -> BrowserUtil.browse(decode(-2016380880 - -(char) -32719, 2016380880 - 14821, (int) 114291358350679L)));

        String instructionsText = IdeBundle.message(decode(1314238890 - (char) -21545, -1314238890 - -14044, (int) key));
        final ActionLink instructionsLink = new ActionLink(instructionsText, e -> {
            long actionKey = 38455157052248L;
            long checkKey = actionKey ^ 0x18022dde3863L;
            long cancelKey = actionKey ^ 0x5cdc39ff98bbL;
            long loginKey = actionKey ^ 0xa7afdff83a3L;
            if (isRunning((char) (checkKey >>> 48), checkKey << 16 >>> 16, handler)) {
                handler.cancel(cancelKey);
            }
            LoginUsageCollector.getInstance().logInstructionsOpened();
            loginManager.requestLogin(true, null, loginKey);
        });
        final JLabel waitingLabel = new JLabel(
                IdeBundle.message(decode(1314238890 - (char) -21542, -1314238890 - -23396, (int) key)),
                AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
        final Box waitingBox = Box.createHorizontalBox();
        waitingBox.add(waitingLabel);
        waitingBox.add(Box.createHorizontalStrut(5));
        waitingBox.add(instructionsLink);
        waitingBox.setVisible(false);
        loginManager.addChangeListener(new WaitingBoxUpdater(this, waitingBox), listenerKey);

        final Box actionsBox = Box.createHorizontalBox();
        actionsBox.add(selected);
        actionsBox.add(Box.createHorizontalStrut(5));
        actionsBox.add(changeLink);
        actionsBox.setBorder(JBUI.Borders.empty());

        container.add(Box.createHorizontalGlue(), gc.nextLine().next());
        container.add(buttons, gc.next().insets(JBUI.insetsTop(32)));
        container.add(Box.createHorizontalGlue(), gc.next());

        container.add(actionsBox, gc.nextLine().next().coverLine(3).insetTop(22));

        container.add(waitingBox, gc.nextLine().next().coverLine(3).insetTop(25));

        container.add(Box.createVerticalGlue(), gc.nextLine().next().coverLine(3).weighty(1.0));
        container.add(learnHowToLink, gc.nextLine().next().coverLine(3).insetBottom(16));

        return container;
    }

    // True when the flow exists and has not finished yet.
    private static boolean isRunning(char keyHigh, long keyLow, AccountChecker accountChecker) {
        long key = ((long) keyHigh << 48 | keyLow << 16 >>> 16) ^ 0x4e04e6bc29d1L;
        return accountChecker != null && !accountChecker.isFinished(key);
    }

    @NotNull
    private JComponent createAccountButtonsPanel(long key) {
        long buttonKey = key ^ 0x3f75aeea364dL;
        long fetchKey = key ^ 0x3b2e10170f46L;
        final JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);

        String signIntoAnotherText = IdeBundle.message(decode(948946800 + (char) -13569, -948946800 + -(char) -6531, (int) key));
        final JButton addAccount = LoginComponents.createButton(buttonKey, signIntoAnotherText,
                e -> selectAccount(null, e, 0x4e4e330fb298L ^ 0x738d61fe2b56L));
        addAccount.setPreferredSize(new JBDimension(230, 38));
        addAccount.setMinimumSize(new JBDimension(230, 38));
        GridBag gb = new GridBag()
                .setDefaultWeightX(1)
                .setDefaultFill(GridBagConstraints.HORIZONTAL)
                .setDefaultPaddingX(0)
                .setDefaultInsets(JBInsets.emptyInsets());
        panel.add(addAccount, gb.nextLine().next());

        panel.setBorder(JBUI.Borders.empty());


        final Consumer<List<Pair<SignInAccount, Image>>> acceptor = accounts -> {
            try {
                long acceptorKey = 119800213131373L;
                long separatorKey = acceptorKey ^ 0x53c25a11ce58L;
                Object[] noArgs = ReflectionHelper.noArgs();
                Method listMethod = ReflectionHelper.method(-3445928448905805317L, acceptorKey);
                boolean result;
                try {
                    result = (Boolean) listMethod.invoke(accounts, noArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (result) {
                    return;
                }
                final JComponent separator = createSeparator(separatorKey);
                panel.add(separator, gb.nextLine().next().insets(5, 0, 5, 0));
                final Box accountButtons = Box.createHorizontalBox();
                accounts.forEach(p -> {
                    if (accountButtons.getComponentCount() > 0) {
                        accountButtons.add(Box.createHorizontalGlue());
                    }
                    final JComponent button = createAccountButton(p.first, p.second);
                    accountButtons.add(button);
                });
                panel.add(accountButtons, gb.nextLine().next());
                revalidate();
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        };

        fetchAccounts(acceptor, fetchKey);

        return panel;
    }

    private JComponent createAccountButton(SignInAccount account, Image image) {
        final JButton accountButton = new JButton();
        final Icon icon = image != null
                ? new ImageIcon(image)
                : AllIcons.General.NotificationWarning;
        accountButton.setIcon(icon);
        accountButton.setOpaque(false);
        accountButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        accountButton.setContentAreaFilled(false);
        accountButton.setBorderPainted(false);
        accountButton.addActionListener(e -> selectAccount(account, e, 0x22bb70da169aL ^ 0x1f78222b8f54L));
        final Dimension pref = accountButton.getPreferredSize();
        pref.width = 30;
        accountButton.setPreferredSize(pref);
        return accountButton;
    }

    private void fetchAccounts(Consumer<List<Pair<SignInAccount, Image>>> acceptor, long key) {
        try {
            final AccountsFuture future = loginManager.getAccounts();
            Object[] args = ReflectionHelper.args((Runnable) () -> {
                final List<Pair<SignInAccount, Image>> accounts = ContainerUtil.map(
                        future.get(5000L, TimeUnit.MILLISECONDS),
                        account -> {
                            long iconKey = 0x3e47fb10742fL ^ 0x1079b3a30676L;
                            Image image = loadIcon((char) (iconKey >>> 48), iconKey << 16 >>> 16, account);
                            return new Pair<>(account, image);
                        }
                );

                SwingUtilities.invokeLater(() -> {
                    try {
                        long acceptKey = 127526760888975L;
                        Object[] acceptArgs = ReflectionHelper.args(accounts);
                        Method acceptMethod = ReflectionHelper.method(4235490548114903408L, acceptKey);
                        try {
                            acceptMethod.invoke(acceptor, acceptArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                });
            });
            Method executorMethod = ReflectionHelper.method(-2867734618495519516L, key);
            try {
                executorMethod.invoke(executor, args);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static Image loadIcon(char keyHigh, long keyLow, SignInAccount account) {
        try {
            long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
            boolean underDarcula = UIUtil.isUnderDarcula();
            try {
                String fileUrl;
                Object[] noArgs = ReflectionHelper.noArgs();
                Method iconMethod = underDarcula
                        ? ReflectionHelper.method(8220891323653786159L, key)
                        : ReflectionHelper.method(8220960471464552107L, key);
                try {
                    fileUrl = (String) iconMethod.invoke(account, noArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (fileUrl.equals(decode(1219737420 - 32739, 1219737420 - 15723, (int) key))) {
                    fileUrl = decode(1219737420 - 32740, -1219737420 - -22823, (int) key);
                    return SVGLoader.load(new ByteArrayInputStream(fileUrl.getBytes(StandardCharsets.UTF_8)), 1.0f);
                }
                return SVGLoader.load(new URL(fileUrl), 1.0f);
            } catch (MalformedURLException e) {
                LOG.error(decode(1219737420 - 32737, -1219737420 - -(char) -23224, (int) key), e);
            } catch (Exception e) {
                LOG.error(decode(1219737420 - 32738, 1219737420 - 15636, (int) key), e);
            }
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void selectAccount(@Nullable SignInAccount account, ActionEvent e, long key) {
        try {
            long selectKey = key ^ 0x3cae2a2d5edfL;
            loginManager.selectAccount(selectKey, account);
            String accountId;
            if (account == null) {
                accountId = decode(1391570190 + 12268, 1391570190 - 1988, (int) key);
            } else {
                Object[] noArgs = ReflectionHelper.noArgs();
                Method idMethod = ReflectionHelper.method(-7383750556949842481L, key);
                try {
                    accountId = (String) idMethod.invoke(account, noArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
            LoginUsageCollector.getInstance().logAccountSelected(LoginPlace.LoginDialog, accountId, FusInputEvent.from(e));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    private static JComponent createSeparator(long key) {
        //--- Segment bar with text.
        SeparatorWithText separator = new SeparatorWithText();
        separator.setCaption(IdeBundle.message(decode(1932758220 + (char) -12748, 1932758220 + (char) -17549, (int) key)));
        separator.setCaptionCentered(true);
        separator.setFont(JBFont.regular());
        return separator;
    }

    private void showTooltip(@NotNull @Nls String tooltipText, @NotNull JComponent component) {
        final JPanel content = new JPanel();
        JLabel label = new JLabel(tooltipText);
        content.add(label);
        content.setBackground(JBColor.background());
        content.setBorder(JBUI.Borders.customLine(JBColor.gray));

        final Popup popup = createPopup(component, content);
        popup.show();

        new Alarm(this).addRequest(popup::hide, 3000);
    }

    private static Popup createPopup(JComponent component, JComponent content) {
        Dimension preferredSize = content.getPreferredSize();
        int horizontalMargin = component.getSize().width / 2 - preferredSize.width / 2;
        int verticalMargin = -preferredSize.height - 5;

        Point p = new Point(horizontalMargin, verticalMargin);
        SwingUtilities.convertPointToScreen(p, component);

        return PopupFactory.getSharedInstance().getPopup(component, content, p.x, p.y);
    }

    // Decodes the table entry selected by the arguments and caches the result.
    private static String decode(int indexSeed, int keySeed, int key) {
        int index = (indexSeed ^ key ^ 0x4520) & 0xffff;
        if (DECODED_STRINGS[index] == null) {
            char[] chars = ENCODED_STRINGS[index].toCharArray();
            int seed;
            switch (chars[0] & 0xff) {
                case 0: seed = 37; break;
                case 1: seed = 157; break;
                case 2: seed = 234; break;
                case 3: seed = 38; break;
                case 4: seed = 71; break;
                case 5: seed = 138; break;
                case 6: seed = 188; break;
                case 7: seed = 11; break;
                case 8: seed = 227; break;
                case 9: seed = 207; break;
                case 10: seed = 26; break;
                case 11: seed = 113; break;
                case 12: seed = 85; break;
                case 13: seed = 250; break;
                case 14: seed = 178; break;
                case 15: seed = 212; break;
                case 16: seed = 31; break;
                case 17: seed = 152; break;
                case 18: seed = 147; break;
                case 19: seed = 45; break;
                case 20: seed = 221; break;
                case 21: seed = 200; break;
                case 22: seed = 16; break;
                case 23: seed = 238; break;
                case 24: seed = 185; break;
                case 25: seed = 193; break;
                case 26: seed = 170; break;
                case 27: seed = 1; break;
                case 28: seed = 0; break;
                case 29: seed = 129; break;
                case 30: seed = 115; break;
                case 31: seed = 142; break;
                case 32: seed = 153; break;
                case 33: seed = 34; break;
                case 34: seed = 202; break;
                case 35: seed = 40; break;
                case 36: seed = 81; break;
                case 37: seed = 194; break;
                case 38: seed = 135; break;
                case 39: seed = 104; break;
                case 40: seed = 23; break;
                case 41: seed = 232; break;
                case 42: seed = 52; break;
                case 43: seed = 103; break;
                case 44: seed = 2; break;
                case 45: seed = 123; break;
                case 46: seed = 205; break;
                case 47: seed = 112; break;
                case 48: seed = 173; break;
                case 49: seed = 117; break;
                case 50: seed = 211; break;
                case 51: seed = 155; break;
                case 52: seed = 97; break;
                case 53: seed = 236; break;
                case 54: seed = 54; break;
                case 55: seed = 122; break;
                case 56: seed = 22; break;
                case 57: seed = 137; break;
                case 58: seed = 167; break;
                case 59: seed = 43; break;
                case 60: seed = 98; break;
                case 61: seed = 214; break;
                case 62: seed = 150; break;
                case 63: seed = 189; break;
                case 64: seed = 248; break;
                case 65: seed = 217; break;
                case 66: seed = 7; break;
                case 67: seed = 109; break;
                case 68: seed = 233; break;
                case 69: seed = 206; break;
                case 70: seed = 168; break;
                case 71: seed = 120; break;
                case 72: seed = 75; break;
                case 73: seed = 96; break;
                case 74: seed = 74; break;
                case 75: seed = 218; break;
                case 76: seed = 100; break;
                case 77: seed = 139; break;
                case 78: seed = 119; break;
                case 79: seed = 245; break;
                case 80: seed = 73; break;
                case 81: seed = 203; break;
                case 82: seed = 121; break;
                case 83: seed = 140; break;
                case 84: seed = 53; break;
                case 85: seed = 10; break;
                case 86: seed = 46; break;
                case 87: seed = 132; break;
                case 88: seed = 162; break;
                case 89: seed = 14; break;
                case 90: seed = 21; break;
                case 91: seed = 18; break;
                case 92: seed = 105; break;
                case 93: seed = 254; break;
                case 94: seed = 128; break;
                case 95: seed = 32; break;
                case 96: seed = 240; break;
                case 97: seed = 59; break;
                case 98: seed = 174; break;
                case 99: seed = 223; break;
                case 100: seed = 181; break;
                case 101: seed = 93; break;
                case 102: seed = 196; break;
                case 103: seed = 130; break;
                case 104: seed = 41; break;
                case 105: seed = 92; break;
                case 106: seed = 101; break;
                case 107: seed = 126; break;
                case 108: seed = 182; break;
                case 109: seed = 106; break;
                case 110: seed = 201; break;
                case 111: seed = 146; break;
                case 112: seed = 111; break;
                case 113: seed = 164; break;
                case 114: seed = 67; break;
                case 115: seed = 220; break;
                case 116: seed = 91; break;
                case 117: seed = 47; break;
                case 118: seed = 255; break;
                case 119: seed = 68; break;
                case 120: seed = 25; break;
                case 121: seed = 210; break;
                case 122: seed = 116; break;
                case 123: seed = 35; break;
                case 124: seed = 166; break;
                case 125: seed = 124; break;
                case 126: seed = 175; break;
                case 127: seed = 15; break;
                case 128: seed = 195; break;
                case 129: seed = 191; break;
                case 130: seed = 213; break;
                case 131: seed = 163; break;
                case 132: seed = 154; break;
                case 133: seed = 48; break;
                case 134: seed = 186; break;
                case 135: seed = 235; break;
                case 136: seed = 99; break;
                case 137: seed = 222; break;
                case 138: seed = 215; break;
                case 139: seed = 20; break;
                case 140: seed = 216; break;
                case 141: seed = 224; break;
                case 142: seed = 209; break;
                case 143: seed = 95; break;
                case 144: seed = 89; break;
                case 145: seed = 36; break;
                case 146: seed = 65; break;
                case 147: seed = 226; break;
                case 148: seed = 199; break;
                case 149: seed = 247; break;
                case 150: seed = 114; break;
                case 151: seed = 80; break;
                case 152: seed = 151; break;
                case 153: seed = 63; break;
                case 154: seed = 78; break;
                case 155: seed = 94; break;
                case 156: seed = 159; break;
                case 157: seed = 176; break;
                case 158: seed = 125; break;
                case 159: seed = 82; break;
                case 160: seed = 243; break;
                case 161: seed = 61; break;
                case 162: seed = 33; break;
                case 163: seed = 179; break;
                case 164: seed = 133; break;
                case 165: seed = 108; break;
                case 166: seed = 169; break;
                case 167: seed = 5; break;
                case 168: seed = 184; break;
                case 169: seed = 13; break;
                case 170: seed = 56; break;
                case 171: seed = 60; break;
                case 172: seed = 219; break;
                case 173: seed = 28; break;
                case 174: seed = 237; break;
                case 175: seed = 24; break;
                case 176: seed = 161; break;
                case 177: seed = 51; break;
                case 178: seed = 158; break;
                case 179: seed = 204; break;
                case 180: seed = 134; break;
                case 181: seed = 42; break;
                case 182: seed = 145; break;
                case 183: seed = 187; break;
                case 184: seed = 127; break;
                case 185: seed = 62; break;
                case 186: seed = 143; break;
                case 187: seed = 110; break;
                case 188: seed = 12; break;
                case 189: seed = 231; break;
                case 190: seed = 190; break;
                case 191: seed = 171; break;
                case 192: seed = 136; break;
                case 193: seed = 76; break;
                case 194: seed = 79; break;
                case 195: seed = 70; break;
                case 196: seed = 86; break;
                case 197: seed = 69; break;
                case 198: seed = 228; break;
                case 199: seed = 102; break;
                case 200: seed = 84; break;
                case 201: seed = 57; break;
                case 202: seed = 17; break;
                case 203: seed = 156; break;
                case 204: seed = 229; break;
                case 205: seed = 118; break;
                case 206: seed = 4; break;
                case 207: seed = 72; break;
                case 208: seed = 198; break;
                case 209: seed = 251; break;
                case 210: seed = 230; break;
                case 211: seed = 44; break;
                case 212: seed = 58; break;
                case 213: seed = 30; break;
                case 214: seed = 87; break;
                case 215: seed = 90; break;
                case 216: seed = 192; break;
                case 217: seed = 246; break;
                case 218: seed = 3; break;
                case 219: seed = 241; break;
                case 220: seed = 131; break;
                case 221: seed = 165; break;
                case 222: seed = 249; break;
                case 223: seed = 9; break;
                case 224: seed = 141; break;
                case 225: seed = 197; break;
                case 226: seed = 242; break;
                case 227: seed = 253; break;
                case 228: seed = 239; break;
                case 229: seed = 244; break;
                case 230: seed = 8; break;
                case 231: seed = 148; break;
                case 232: seed = 177; break;
                case 233: seed = 208; break;
                case 234: seed = 225; break;
                case 235: seed = 19; break;
                case 236: seed = 29; break;
                case 237: seed = 183; break;
                case 238: seed = 77; break;
                case 239: seed = 107; break;
                case 240: seed = 180; break;
                case 241: seed = 160; break;
                case 242: seed = 64; break;
                case 243: seed = 55; break;
                case 244: seed = 49; break;
                case 245: seed = 50; break;
                case 246: seed = 66; break;
                case 247: seed = 144; break;
                case 248: seed = 6; break;
                case 249: seed = 27; break;
                case 250: seed = 149; break;
                case 251: seed = 39; break;
                case 252: seed = 252; break;
                case 253: seed = 172; break;
                case 254: seed = 88; break;
                default: seed = 83; break;
            }
            int mixed = keySeed ^ key;
            int evenKey = (mixed & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - seed;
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
            DECODED_STRINGS[index] = new String(chars).intern();
        }
        return DECODED_STRINGS[index];
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
