/*
 * Shows a two-pane Swing panel: on the left, a list of accounts with a login panel under it; on
 * the right, a box holding either the selected account's detail panel or a checklist of disabled
 * plugins. The constructor builds the list model, the list and one detail panel per account, then
 * adds a selection listener that swaps the right-hand content. Detail panels call back into
 * refreshSelection, which enables the activation action and sets its message from the license
 * status of the listed accounts. Labels and layout constraints come from a 14-entry string table,
 * built in the static initializer and decoded on first use by decryptString. Most methods take a
 * long, mix it with constants and pass the result on to their callees.
 */
package com.K.i.e.notifications;

import com.plugin.ide.core.Account;
import com.plugin.ide.core.LicenseStatus;
import com.plugin.ide.core.Messages2;
import com.product.ide.core.dialogs.DefaultPresenter;
import com.product.ide.core.dialogs.LoginManager;
import com.K.i.e.license.ConsentSource;
import com.plugin.common.config.ConfigValue;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBList;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements Disposable so that the detail panels registered with Disposer in createDetailPanel
 * are released as its children when this panel is disposed.
 */
public final class PluginChooserPanel extends JPanel implements Disposable
{
    /**
     * Minimum list width: 250 scaled by JBUI for the current screen scale, so 500 pixels at 2x.
     * createPluginList raises it when a rendered row is wider.
     */
    public static final int LIST_WIDTH;

    /**
     * Package-visible colors; highlightColor uses a named theme color with a fallback built in the
     * static initializer.
     */
    static final Color pinkColor;
    static final Color highlightColor;

    /** List entry that opens the checklist of disabled plugins. */
    static final Account NONE_DESCRIPTOR;

    /**
     * The 14 table entries, filled by the static initializer. decryptedStrings caches the decoded
     * form at the same index and stays null until first use.
     */
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    /**
     * Shared with the listeners and actions that receive this panel; supplies accounts, statuses,
     * the default account and the selection notice.
     */
    final AccountContext accountContext;
    /**
     * One panel per account, built once in the constructor and reused on every selection, so a
     * panel keeps its state between visits.
     */
    private final Map<Account, JPanel> detailPanels;
    final ActivationAction activationAction;
    /**
     * Single-selection list over listModel; its selection decides what detailBox shows.
     */
    final JList<Account> pluginList;
    private final PluginListModel listModel;
    /**
     * Right-hand pane; it holds at most one child, which is replaced wholesale on each selection.
     */
    private final Box detailBox;

    /**
     * The char s and the low 48 bits of clientId are packed into one long, from which every other
     * long used here is derived by XOR with a constant.
     */
    public PluginChooserPanel( AccountContext context, char s, ActivationAction activation, long clientId )
    {
        super( new BorderLayout() );
        // s fills the top 16 bits and clientId keeps only its low 48 bits. For example, s = 2 and
        // clientId = 0xFFFF000000000001 give 0x0002000000000001.
        long INSTANCE_ID = (((long) s) << 48) | ((clientId << 16) >>> 16);
        long PLUGIN_LIST = INSTANCE_ID ^ 0x53f42910c122L;
        long ADD_ITEM = INSTANCE_ID ^ 0x4ec73b38e53eL;
        long RENDERER = INSTANCE_ID ^ 0xdb6beea32b0L;
        long LIST_CREATE = INSTANCE_ID ^ 0x63a37c2c9d6dL;
        long DETAIL_CLIENT = INSTANCE_ID ^ 0x4a8d918282f7L;
        // Splits DETAIL_CLIENT back into its top 16 bits and its low 48 bits. createDetailPanels
        // recombines them into exactly DETAIL_CLIENT.
        char A_CHAR = (char) (DETAIL_CLIENT >>> 48);
        long DETAIL_PANEL_CLIENT = (DETAIL_CLIENT << 16) >>> 16;
        long LOGIN_INFO = INSTANCE_ID ^ 0x62cf41d4cacfL;
        long UPDATE_SEL = INSTANCE_ID ^ 0x48816752d143L;
        long CHECK_PLUGIN = INSTANCE_ID ^ 0x78d426363337L;
        long SELECT_PLUG = INSTANCE_ID ^ 0x5e263d65213bL;
        detailBox = Box.createHorizontalBox();
        accountContext = context;
        activationAction = activation;
        listModel = new PluginListModel( PLUGIN_LIST, context );
        // The checklist entry is listed only when at least one installed plugin is disabled and
        // has a product code. The check runs again when the entry is selected, so the checklist
        // may later find a different set.
        if( !getCandidatePlugins().isEmpty() )
        {
            listModel.addAccount( NONE_DESCRIPTOR, ADD_ITEM );
        }
        // The list is built after the model has all its entries, because createPluginList measures
        // every row once to fix the list's width.
        pluginList = createPluginList( LIST_CREATE, listModel, new PluginListRenderer( context, RENDERER ) );
        // A single LoginManager is shared by the login panel, every detail panel and the two
        // listeners added at the end of the constructor.
        LoginManager loginManager = new DefaultPresenter( context.getLoginService(), ConsentSource.OTHER );
        detailPanels = createDetailPanels( A_CHAR, context, DETAIL_PANEL_CLIENT, loginManager );
        JScrollPane scrollPane = new JBScrollPane( pluginList );
        scrollPane.setBorder( null );
        // Only vertical scrolling is allowed; the list width is already set to its widest row.
        scrollPane.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
        LoginInfoPanel loginPanel = new LoginInfoPanel( LOGIN_INFO, loginManager );
        loginPanel.setOpaque( false );
        loginPanel.setBorder( JBUI.Borders.empty( 10 ) );
        JPanel listPanel = new JPanel( new BorderLayout() );
        listPanel.setBackground( UIUtil.getListBackground() );
        // The BorderLayout constraints for these two children are read from the string table.
        listPanel.add( scrollPane, decryptString( -828362400 - 5268, 828362400 - 9340, (int) INSTANCE_ID ) );
        listPanel.add( loginPanel, decryptString( -828362400 - 5267, 828362400 - 13549, (int) INSTANCE_ID ) );
        // Runs on every selection change. If the selection is cleared, it reselects row 0, which
        // fires this listener again. The checklist entry is recognized by identity, and any other
        // account shows its prebuilt panel.
        pluginList.addListSelectionListener( e ->
        {
            // Fixed per listener; the derived values only go to the two show methods.
            long ENS_SEL = 60538074619014L;
            long SHOW_CHECKLIST = ENS_SEL ^ 0x11db9a9fbc6dL;
            long SHOW_DETAIL = ENS_SEL ^ 0x5aa589dee6e0L;
            Account val = pluginList.getSelectedValue();
            if( val == null )
            {
                pluginList.setSelectedIndex( 0 );
            }
            else if( val == NONE_DESCRIPTOR )
            {
                showPluginChecklist( SHOW_CHECKLIST );
            }
            else
            {
                showDetailPanel( val, SHOW_DETAIL );
            }
        } );
        // A one-pixel line on the left edge separates the detail pane from the list.
        detailBox.setBorder( JBUI.Borders.customLine( JBColor.border(), 0, 1, 0, 0 ) );
        add( listPanel, decryptString( -828362400 - 5266, -828362400 - 11877, (int) INSTANCE_ID ) );
        add( detailBox, decryptString( -828362400 - 5265, 828362400 - 90, (int) INSTANCE_ID ) );
        // Setting the initial selection fires the listener, so detailBox is filled before the
        // panel is shown. The second argument scrolls the list so the chosen account is visible.
        Account selected = context.getSelectedAccount();
        if( selected == null )
        {
            pluginList.setSelectedIndex( 0 );
        }
        else
        {
            pluginList.setSelectedValue( selected, true );
        }
        // Runs once at startup so the activation action starts enabled or disabled with the right
        // message, before any detail panel asks for a refresh.
        refreshSelection( UPDATE_SEL );
        registerCheckListener( loginManager, CHECK_PLUGIN );
        loginManager.addListener( new PluginSelectionListener( this, context ), SELECT_PLUG );
    }

    /**
     * Builds a checkbox for each disabled plugin, plus an install button that is enabled only
     * while at least one box is ticked, then shows them in detailBox.
     */
    private void showPluginChecklist( long SHOW_CHECKLIST )
    {
        // Fetched again here rather than reused from construction, so the plugins shown reflect
        // the current plugin state.
        List<IdeaPluginDescriptor> candidateList = getCandidatePlugins();
        List<JBCheckBox> boxes = new ArrayList<>();
        JButton installBtn = new JButton( Messages2.message( decryptString( 2064614640 - (char) -2014, -2064614640 - -(char) -23271, (int) SHOW_CHECKLIST ) ) );
        // Stops at the first ticked box. With no boxes, or none ticked, the button is disabled.
        Runnable updateState = () ->
        {
            for( JBCheckBox cb : boxes )
            {
                if( cb.isSelected() )
                {
                    installBtn.setEnabled( true );
                    return;
                }
            }
            installBtn.setEnabled( false );
        };
        candidateList.forEach( desc ->
        {
            JBCheckBox box = new JBCheckBox( desc.getName() );
            boxes.add( box );
            box.setTextIcon( PluginLogoApi.getIcon( desc, 16, 16, null ) );
            box.setBorder( JBUI.Borders.empty( 4, 12, 8, 0 ) );
            box.addChangeListener( e -> updateState.run() );
        } );
        // Sets the starting state: every box starts unticked, so the button starts disabled.
        updateState.run();
        // The action receives candidateList and boxes in the same order, so box i belongs to
        // plugin i.
        installBtn.addActionListener( new PluginInstallAction( this, candidateList, boxes ) );
        JPanel listPanel = new JPanel();
        listPanel.setLayout( new BoxLayout( listPanel, BoxLayout.Y_AXIS ) );
        listPanel.add( new JLabel( Messages2.message( decryptString( 2064614640 - (char) -2015, 2064614640 - (char) -15919, (int) SHOW_CHECKLIST ) ) ) );
        boxes.forEach( cb -> listPanel.add( cb ) );
        listPanel.add( installBtn );
        listPanel.setBorder( JBUI.Borders.empty( 16 ) );
        // The swap is posted to the event queue, so it runs after the current selection event has
        // finished instead of inside it.
        SwingUtilities.invokeLater( () ->
        {
            detailBox.removeAll();
            // The nested simple panels pin the checklist to the top-left corner instead of
            // stretching it across the pane.
            detailBox.add( JBUI.Panels.simplePanel().addToTop( JBUI.Panels.simplePanel().addToLeft( listPanel ) ) );
            detailBox.revalidate();
            detailBox.repaint();
        } );
    }

    /** Returns the installed plugins that are disabled and have a product code. */
    @NotNull
    private static List<IdeaPluginDescriptor> getCandidatePlugins()
    {
        // Plugins without a product code are left out, even when they are disabled.
        return ContainerUtil.filter( PluginManager.getPlugins(), desc -> !desc.isEnabled() && desc.getProductCode() != null );
    }

    /**
     * Creates a JBList when an IDE application is running, and a plain JList otherwise. Sets its
     * width to LIST_WIDTH or to the widest rendered row, whichever is larger.
     */
    private JList<Account> createPluginList( long LIST_CREATE, PluginListModel model, PluginListRenderer renderer )
    {
        long W_RENDER = LIST_CREATE ^ 0x3dc266ed7948L;
        long desc = LIST_CREATE ^ 0x353da6d8dce1L;
        // Splits desc into a 16-bit char and a 48-bit long, which the renderer takes as separate
        // arguments.
        char s = (char) (desc >>> 48);
        long item20 = (desc << 16) >>> 16;
        JList<Account> list = ApplicationManager.getApplication() != null ? new JBList<>( model ) : new JList<>( model );
        list.setCellRenderer( renderer );
        list.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        int maxW = LIST_WIDTH;
        // Each row is rendered unselected and without focus only to read its width. With
        // LIST_WIDTH 250 and rows of 180 and 310 pixels, maxW ends at 310.
        for( int i = 0; i < model.getSize(); i++ )
        {
            Component comp = renderer.buildRendererComponent( list, s, model.getAccount( W_RENDER, i ), 0, false, false, item20 );
            maxW = Integer.max( maxW, comp.getPreferredSize().width );
        }
        Dimension maxSize = list.getMaximumSize();
        maxSize.width = maxW;
        list.setMaximumSize( maxSize );
        // Setting the preferred size fixes both dimensions, so the height stays at the value
        // computed for the rows present now.
        Dimension preferred = list.getPreferredSize();
        preferred.width = maxW;
        list.setPreferredSize( preferred );
        if( list instanceof JBList<Account> jbList )
        {
            // JBList expands truncated items itself, so it gets no extra mouse motion listener
            jbList.setExpandableItemsEnabled( true );
            return list;
        }
        // A plain JList gets its own mouse-motion handling in place of the expandable items that
        // JBList provides.
        list.addMouseMotionListener( new PluginMouseMotionListener( this, list, model ) );
        return list;
    }

    /**
     * Holds nothing of its own to release. The detail panels are disposed by Disposer as
     * registered children of this panel.
     */
    public void dispose()
    {
    }

    private static void registerCheckListener( LoginManager loginManager, long CHECK_PLUGIN )
    {
        // The value passed to addListener is mixed once more here, unlike the listener added
        // directly in the constructor.
        loginManager.addListener( new PluginCheckListener( loginManager ), CHECK_PLUGIN ^ 0x26f21b53120cL );
    }

    /**
     * Returns the content component of the detail panel on show. Returns null when the pane is
     * empty or holds the checklist, whose wrapper is not a PluginDetailPanel.
     */
    @Nullable
    public JComponent getDetailComponent( long CONTENT_PROVIDER )
    {
        long SELECT_CLIP = CONTENT_PROVIDER ^ 0x44bfe65b05eeL;
        if( detailBox.getComponentCount() <= 0 )
        {
            return null;
        }
        Component c = detailBox.getComponent( 0 );
        if( !(c instanceof PluginDetailPanel) )
        {
            return null;
        }
        return ((PluginDetailPanel) c).getContentComponent( SELECT_CLIP );
    }

    /**
     * The default account, if any, is added first, then each additional account. Because the map
     * is keyed by account, a repeated account keeps the panel created last. The checklist entry
     * gets no panel.
     */
    private Map<Account, JPanel> createDetailPanels( char s, AccountContext context, long DETAIL_PANELS, LoginManager manager )
    {
        // Rebuilds the long the constructor split apart: s goes in the top 16 bits and
        // DETAIL_PANELS gives the low 48 bits.
        long INSTANCE_ID = (((long) s) << 48) | ((DETAIL_PANELS << 16) >>> 16);
        long CREATE_DETAIL = INSTANCE_ID ^ 0x39823250fe25L;
        HashMap<Account, JPanel> panels = new HashMap<>();
        Account defaultProd = context.getDefaultAccount();
        if( defaultProd != null )
        {
            panels.put( defaultProd, createDetailPanel( CREATE_DETAIL, defaultProd, accountContext, manager ) );
        }
        context.getAdditionalAccounts().forEach( prod ->
        {
            // A fixed literal, so every additional account's panel gets the same derived value.
            long PUT_PAIR = 61096517583355L;
            panels.put( prod, createDetailPanel( PUT_PAIR ^ 0x42e1b6b7cdc4L, prod, accountContext, manager ) );
        } );
        return panels;
    }

    /**
     * Builds one account's detail panel, registers it for disposal, and connects it to the list
     * model and to this panel's refresh and detail callbacks.
     */
    private JPanel createDetailPanel( long CREATE_DETAIL, Account account, AccountContext context, LoginManager manager )
    {
        long MSG_CREATE = CREATE_DETAIL ^ 0x382db1eb4daL;
        long ATTACH_LIST = CREATE_DETAIL ^ 0x4d394e992118L;
        // The notice goes only to the panel of the account the context reports as selected. The
        // match is by identity, not equals.
        String notice = context.getSelectedAccount() == account ? context.getSelectionNotice() : null;
        PluginDetailPanel detail =
                new PluginDetailPanel( account, MSG_CREATE, context, manager, notice );
        // Registers the panel as a child of this one, so disposing this panel disposes it too.
        Disposer.register( this, detail );
        detail.attachListModel( listModel, ATTACH_LIST );
        // Each refresh from a panel recomputes the activation state with a fixed derived value.
        detail.addRefreshListener( p -> refreshSelection( 0x6ca5fd33603bL ^ 0x225bab3e4195L ), ATTACH_LIST );
        detail.addDetailListener( new PluginDetailListener( this ), ATTACH_LIST );
        // The minimum size is set to the preferred size so the horizontal box does not squeeze the
        // panel below its natural size.
        detail.setMinimumSize( detail.getPreferredSize() );
        return detail;
    }

    private void showDetailPanel( Account account, long SHOW_DETAIL )
    {
        // The same cached instance is removed and added again on each visit, so its fields and
        // inputs survive a change of selection.
        JPanel panel = detailPanels.get( account );
        detailBox.removeAll();
        detailBox.add( panel );
        detailBox.revalidate();
        detailBox.repaint();
    }

    /**
     * Enables the activation action only when the default account is missing, or is not a listed
     * account whose status has no config. In that case it also sets the action's message from the
     * listed accounts' license states.
     */
    private void refreshSelection( long UPDATE_SEL )
    {
        long COLLECT_ENABLED = UPDATE_SEL ^ 0x3031d9d297d5L;
        long UPDATE_BUTTON = UPDATE_SEL ^ 0x3f6c8b0a6ef2L;
        Account current = accountContext.getDefaultAccount();
        // For example, a default account whose status has a non-null config is absent from the
        // false-flag result, so selectIsNone is true.
        boolean selectIsNone = current == null || !collectAccounts( false, COLLECT_ENABLED ).contains( current );
        activationAction.setEnabled( selectIsNone, UPDATE_BUTTON );
        // The result includes accounts with a null config and those whose config is enabled.
        // Statuses that are null are left out.
        Set<Account> enabled = collectAccounts( true, COLLECT_ENABLED );
        // When current is not null and selectIsNone is false, current is in the false-flag result,
        // which is a subset of this one. So the set here is a HashSet, never the immutable empty
        // set.
        if( current != null && !selectIsNone )
        {
            enabled.remove( current );
        }
        if( !selectIsNone )
        {
            return;
        }
        // With nothing to count, the message set by an earlier call stays as it was.
        if( enabled.isEmpty() )
        {
            return;
        }
        // Accounts whose status is null add to neither count.
        int inactive = 0;
        int activated = 0;
        for( Account p : enabled )
        {
            LicenseStatus s = accountContext.getStatus( p );
            if( s != null )
            {
                if( s.isActivated() )
                {
                    activated++;
                }
                else
                {
                    inactive++;
                }
            }
        }
        // Any inactive account picks the first message, which gets the inactive count. For
        // example, statuses activated, not activated and null give inactive 1 and activated 1, so
        // the first message shows 1.
        if( inactive > 0 )
        {
            activationAction.setMessage( Messages2.message( decryptString( -1443736050 - -30587, -1443736050 - -27357, (int) UPDATE_SEL ), inactive ) );
        }
        else
        {
            activationAction.setMessage( Messages2.message( decryptString( -1443736050 - -30586, -1443736050 - -31981, (int) UPDATE_SEL ), activated ) );
        }
    }

    /** Returns the listed accounts without a config, plus, if the flag is set, those whose config is enabled. */
    private Set<Account> collectAccounts( boolean enabled, long COLLECT_ENABLED )
    {
        long GET_ITEM = COLLECT_ENABLED ^ 0x26d1a441a2b3L;
        // The set is created only when the first match is found. With no matches the shared empty
        // set is returned, which callers must not modify.
        Set<Account> accounts = null;
        int i = 0;
        for( int size = listModel.getSize(); i < size; i++ )
        {
            Account p = listModel.getAccount( GET_ITEM, i );
            LicenseStatus status = accountContext.getStatus( p );
            if( status != null )
            {
                ConfigValue config = status.getConfig();
                // With the flag false, only a null config matches, so the false-flag result is
                // always a subset of the true-flag one.
                if( config == null || (enabled && config.isEnabled()) )
                {
                    if( accounts == null )
                    {
                        accounts = new HashSet<>();
                    }
                    accounts.add( p );
                }
            }
        }
        return accounts == null ? Collections.emptySet() : accounts;
    }

    /** Decodes and caches one entry of the string table. */
    private static String decryptString( int index, int seed, int key )
    {
        int slot = (index ^ key ^ 0xffffec21) & 0xffff;
        if( decryptedStrings[slot] == null )
        {
            char[] chars = encryptedStrings[slot].toCharArray();
            // The entry must be non-empty, because its first character's low byte is put through
            // substitute to give the shift for both starting keys.
            int shift = substitute( chars[0] & 0xff );
            int mixed = seed ^ key;
            // The low byte of seed ^ key, minus the shift and wrapped into 0 to 255, becomes the
            // key for even positions. For example, 16 - 40 = -24 becomes 232. The second byte
            // gives the key for odd positions in the same way.
            int evenKey = (mixed & 0xff) - shift;
            if( evenKey < 0 )
            {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if( oddKey < 0 )
            {
                oddKey += 256;
            }
            // Even and odd positions each use their own running key. After each character, its key
            // is rotated right by 3 bits within a byte and XORed with the character just decoded,
            // so every later character depends on the ones before it.
            for( int n = 0; n < chars.length; n++ )
            {
                if( n % 2 == 0 )
                {
                    chars[n] = (char) (chars[n] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[n]) & 0xff;
                }
                else
                {
                    chars[n] = (char) (chars[n] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[n]) & 0xff;
                }
            }
            decryptedStrings[slot] = new String( chars ).intern();
        }
        return decryptedStrings[slot];
    }

    /** Key for a character of the string table, by its position in the entry. */
    private static int charKey( int index )
    {
        // Cycles through seven values by position, so position 7 reuses the key of position 0.
        return switch( index % 7 )
        {
            case 0 -> 56;
            case 1 -> 106;
            case 2 -> 28;
            case 3 -> 53;
            case 4 -> 13;
            case 5 -> 5;
            default -> 73;
        };
    }

    /** Byte substitution used to derive the per-entry keys. */
    private static int substitute( int value )
    {
        // Only the low byte of a character is passed in, so 0 to 254 are listed explicitly and the
        // default case serves 255.
        return switch( value )
        {
            case 0 -> 203;
            case 1 -> 200;
            case 2 -> 215;
            case 3 -> 24;
            case 4 -> 16;
            case 5 -> 221;
            case 6 -> 119;
            case 7 -> 93;
            case 8 -> 177;
            case 9 -> 73;
            case 10 -> 48;
            case 11 -> 154;
            case 12 -> 65;
            case 13 -> 216;
            case 14 -> 224;
            case 15 -> 97;
            case 16 -> 106;
            case 17 -> 124;
            case 18 -> 176;
            case 19 -> 223;
            case 20 -> 111;
            case 21 -> 178;
            case 22 -> 213;
            case 23 -> 150;
            case 24 -> 245;
            case 25 -> 251;
            case 26 -> 27;
            case 27 -> 243;
            case 28 -> 163;
            case 29 -> 158;
            case 30 -> 248;
            case 31 -> 6;
            case 32 -> 212;
            case 33 -> 142;
            case 34 -> 116;
            case 35 -> 117;
            case 36 -> 44;
            case 37 -> 225;
            case 38 -> 188;
            case 39 -> 231;
            case 40 -> 77;
            case 41 -> 136;
            case 42 -> 171;
            case 43 -> 252;
            case 44 -> 43;
            case 45 -> 81;
            case 46 -> 36;
            case 47 -> 227;
            case 48 -> 71;
            case 49 -> 166;
            case 50 -> 30;
            case 51 -> 101;
            case 52 -> 9;
            case 53 -> 122;
            case 54 -> 74;
            case 55 -> 104;
            case 56 -> 244;
            case 57 -> 147;
            case 58 -> 89;
            case 59 -> 87;
            case 60 -> 34;
            case 61 -> 94;
            case 62 -> 76;
            case 63 -> 253;
            case 64 -> 144;
            case 65 -> 241;
            case 66 -> 102;
            case 67 -> 40;
            case 68 -> 64;
            case 69 -> 182;
            case 70 -> 226;
            case 71 -> 155;
            case 72 -> 0;
            case 73 -> 20;
            case 74 -> 184;
            case 75 -> 235;
            case 76 -> 161;
            case 77 -> 109;
            case 78 -> 53;
            case 79 -> 169;
            case 80 -> 114;
            case 81 -> 35;
            case 82 -> 218;
            case 83 -> 229;
            case 84 -> 164;
            case 85 -> 103;
            case 86 -> 100;
            case 87 -> 78;
            case 88 -> 99;
            case 89 -> 115;
            case 90 -> 139;
            case 91 -> 143;
            case 92 -> 39;
            case 93 -> 126;
            case 94 -> 135;
            case 95 -> 209;
            case 96 -> 240;
            case 97 -> 254;
            case 98 -> 63;
            case 99 -> 204;
            case 100 -> 84;
            case 101 -> 95;
            case 102 -> 242;
            case 103 -> 51;
            case 104 -> 160;
            case 105 -> 234;
            case 106 -> 38;
            case 107 -> 239;
            case 108 -> 85;
            case 109 -> 196;
            case 110 -> 233;
            case 111 -> 50;
            case 112 -> 70;
            case 113 -> 13;
            case 114 -> 49;
            case 115 -> 131;
            case 116 -> 22;
            case 117 -> 18;
            case 118 -> 207;
            case 119 -> 56;
            case 120 -> 91;
            case 121 -> 236;
            case 122 -> 15;
            case 123 -> 140;
            case 124 -> 180;
            case 125 -> 55;
            case 126 -> 219;
            case 127 -> 25;
            case 128 -> 138;
            case 129 -> 159;
            case 130 -> 12;
            case 131 -> 105;
            case 132 -> 58;
            case 133 -> 14;
            case 134 -> 145;
            case 135 -> 206;
            case 136 -> 181;
            case 137 -> 19;
            case 138 -> 190;
            case 139 -> 157;
            case 140 -> 67;
            case 141 -> 202;
            case 142 -> 8;
            case 143 -> 28;
            case 144 -> 32;
            case 145 -> 133;
            case 146 -> 17;
            case 147 -> 29;
            case 148 -> 192;
            case 149 -> 123;
            case 150 -> 194;
            case 151 -> 146;
            case 152 -> 7;
            case 153 -> 42;
            case 154 -> 37;
            case 155 -> 156;
            case 156 -> 153;
            case 157 -> 250;
            case 158 -> 148;
            case 159 -> 66;
            case 160 -> 149;
            case 161 -> 127;
            case 162 -> 249;
            case 163 -> 211;
            case 164 -> 208;
            case 165 -> 137;
            case 166 -> 162;
            case 167 -> 61;
            case 168 -> 62;
            case 169 -> 57;
            case 170 -> 187;
            case 171 -> 90;
            case 172 -> 201;
            case 173 -> 170;
            case 174 -> 96;
            case 175 -> 3;
            case 176 -> 205;
            case 177 -> 112;
            case 178 -> 11;
            case 179 -> 21;
            case 180 -> 214;
            case 181 -> 52;
            case 182 -> 82;
            case 183 -> 198;
            case 184 -> 132;
            case 185 -> 69;
            case 186 -> 237;
            case 187 -> 193;
            case 188 -> 222;
            case 189 -> 118;
            case 190 -> 151;
            case 191 -> 110;
            case 192 -> 83;
            case 193 -> 210;
            case 194 -> 54;
            case 195 -> 23;
            case 196 -> 230;
            case 197 -> 98;
            case 198 -> 47;
            case 199 -> 167;
            case 200 -> 175;
            case 201 -> 33;
            case 202 -> 10;
            case 203 -> 129;
            case 204 -> 75;
            case 205 -> 199;
            case 206 -> 45;
            case 207 -> 179;
            case 208 -> 246;
            case 209 -> 107;
            case 210 -> 2;
            case 211 -> 141;
            case 212 -> 113;
            case 213 -> 238;
            case 214 -> 46;
            case 215 -> 108;
            case 216 -> 195;
            case 217 -> 80;
            case 218 -> 72;
            case 219 -> 174;
            case 220 -> 168;
            case 221 -> 217;
            case 222 -> 88;
            case 223 -> 1;
            case 224 -> 130;
            case 225 -> 172;
            case 226 -> 232;
            case 227 -> 4;
            case 228 -> 79;
            case 229 -> 191;
            case 230 -> 59;
            case 231 -> 86;
            case 232 -> 92;
            case 233 -> 173;
            case 234 -> 228;
            case 235 -> 247;
            case 236 -> 128;
            case 237 -> 31;
            case 238 -> 197;
            case 239 -> 183;
            case 240 -> 220;
            case 241 -> 26;
            case 242 -> 120;
            case 243 -> 5;
            case 244 -> 185;
            case 245 -> 189;
            case 246 -> 152;
            case 247 -> 165;
            case 248 -> 121;
            case 249 -> 125;
            case 250 -> 255;
            case 251 -> 134;
            case 252 -> 41;
            case 253 -> 186;
            case 254 -> 68;
            default -> 60;
        };
    }

    /**
     * The order matters: the table and the empty cache are assigned before any decryptString call,
     * and the highlight color and the list entry both read their strings through it.
     */
    static
    {
        long seed = 84324654864355L;
        // The long passed to Account.create for the checklist entry, derived from seed.
        long noneKey = seed ^ 0x6e88dd279ce3L;
        // The string table is stored in two parts, each made of length-prefixed entries with its own key
        String[] table = new String[14];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // Each part is read as a series of entries. The first entry's length is set here; every
        // later entry is preceded by one character that holds its length.
        int chunkLength = 6;
        // pos starts one before the data, because the loop increments it before each read. This
        // same step later skips the length character of each following entry.
        int pos = -1;
        int partKey = 56;
        boolean lastPart = false;
        while( true )
        {
            pos++;
            char[] chars = data.substring( pos, pos + chunkLength ).toCharArray();
            int k = 0;
            do
            {
                // Each character is XORed with the part's key mixed with a key chosen by its
                // position within the entry.
                chars[k] = (char) (chars[k] ^ (partKey ^ charKey( k )));
                k++;
            }
            while( k < chars.length );
            table[count++] = new String( chars ).intern();
            // For example, with a first entry of 6 characters followed by a length character of 3,
            // the entries read are positions 0 to 5 and 7 to 9, and pos ends at 10.
            if( (pos += chunkLength) < dataLength )
            {
                chunkLength = data.charAt( pos );
                continue;
            }
            // After the second part ends the loop stops. The 14 table slots must hold every entry
            // from both parts.
            if( lastPart )
            {
                break;
            }
            data = "";
            dataLength = "".length();
            // The second part uses its own first-entry length and its own key.
            chunkLength = 13;
            pos = -1;
            partKey = 90;
            lastPart = true;
        }
        encryptedStrings = table;
        decryptedStrings = new String[14];
        // The theme key is read from the table. The fallback is RGB (199, 34, 45) in the light
        // theme and DarculaColors.RED in the dark theme.
        highlightColor = JBColor.namedColor( decryptString( -1561961190 - -24240, -1561961190 - -(char) -28344, (int) seed ), new JBColor( new Color( 13_050_413 ), DarculaColors.RED ) );
        pinkColor = JBColor.PINK;
        LIST_WIDTH = JBUI.scale( 250 );
        // The list's checklist entry, compared by identity in the selection listener; its two text
        // values are read from the table.
        NONE_DESCRIPTOR = Account.create( noneKey,
                decryptString( -1561961190 - -24241, -1561961190 - -(char) -30197, (int) seed ),
                decryptString( -1561961190 - -24238, 1561961190 - 25653, (int) seed ) );
    }
}
