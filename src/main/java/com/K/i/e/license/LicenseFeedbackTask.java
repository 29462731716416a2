package com.K.i.e.license;

import com.app.common.state.LicenseState;
import com.plugin.ide.core.Account;
import com.vendor.plugin.core.Component2;
import com.app.plugin.core.DeferredUtil;
import com.vendor.plugin.core.ErrorReporter;
import com.plugin.ide.core.Messages2;
import com.app.plugin.core.Progress;
import com.vendor.plugin.core.SessionContext;
import com.app.plugin.core.model.LicenseItem;
import com.app.plugin.core.model.StoreConfig;
import com.K.i.e.notifications.ErrorDialogs;
import com.K.i.e.notifications.LicenseSource;
import com.plugin.ide.core.license.AccountContext;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.intellij.util.SmartList;
import com.jetbrains.K.K.Notice;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LicenseFeedbackTask extends LicenseTask {
    private final ErrorReporter errorReporter;
    private volatile boolean enabled = true;
    final Date timestamp;
    final String label;
    private final Account owner;
    private final int id;
    private final Collection<LicenseItem> items;
    private final Future<? extends Project> projectFuture;
    private final String name;
    private final String message;
    static final String logPrefix;
    private final BiConsumer<? super Project, Boolean> onResult;
    private final BiConsumer<? super Project, ? super LicensingFacade> onLicense;
    @NotNull
    private File storageFile;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the encoded string table: each segment is XOR-ed with a per-blob key and a 7-step mask.
    static {
        long key = 68073138081611L;
        String[] decoded = new String[11];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        char segmentLength = '\u001a';
        int position = -1;
        int xorKey = 21;
        boolean secondBlob = false;
        while (true) {
            position++;
            char[] chars = blob.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 49;
                        break;
                    case 1:
                        mask = 47;
                        break;
                    case 2:
                        mask = 2;
                        break;
                    case 3:
                        mask = 33;
                        break;
                    case 4:
                        mask = 83;
                        break;
                    case 5:
                        mask = 9;
                        break;
                    default:
                        mask = 47;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += segmentLength) < blobLength) {
                segmentLength = blob.charAt(position);
                continue;
            }
            if (secondBlob) {
                break;
            }
            secondBlob = true;
            blob = "";
            blobLength = "".length();
            segmentLength = '\u0006';
            position = -1;
            xorKey = 94;
        }
        encodedStrings = decoded;
        decodedStrings = new String[11];
        String suffix = Account.Details.suffix();
        logPrefix = decodeString(-2093581110 - -4159, -2093581110 - -2023, (int) key) + suffix + "";
    }

    public LicenseFeedbackTask(Account account, Date date, int id, String name, String label, Collection<LicenseItem> items, AccountContext context, String message, Future<? extends Project> projectFuture, BiConsumer<? super Project, Boolean> onResult, BiConsumer<? super Project, ? super LicensingFacade> onLicense, @NotNull File storageFile) {
        long key = 139944764499699L;
        long mixed = key ^ 0x6c2fee5a6ff0L;
        int keyChar = (int) (mixed >>> 48);
        long keyLong = mixed << 16 >>> 16;
        boolean off = Flags.isOff();
        super(new TaskDescriptor(name, account), context);
        this.owner = account;
        this.timestamp = off ? date : date != null ? date : new Date();
        this.id = id;
        this.name = name;
        this.label = label;
        this.message = message;
        Object[] args = ReflectiveCalls.args(items);
        Method method = ReflectiveCalls.method(-1826881619550121252L, key);
        Collection<LicenseItem> copy;
        try {
            copy = (Collection<LicenseItem>) method.invoke(null, args);
        } catch (InvocationTargetException ex) {
            throw sneakyThrow(ex.getTargetException());
        } catch (IllegalAccessException ex) {
            throw sneakyThrow(ex);
        }
        this.items = copy;
        this.projectFuture = projectFuture;
        this.errorReporter = new ErrorDialogs(new StoreConfig((char) keyChar, account.getKey(), keyLong));
        this.onResult = onResult;
        this.onLicense = onLicense;
        this.storageFile = storageFile;
    }

    @Override
    protected boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public ErrorReporter getStore() {
        return this.errorReporter;
    }

    @Override
    protected SessionContext createStateContext() {
        return new AppContext(this, this.owner, this.id, String.valueOf(this.id), this.message, this, this.storageFile);
    }

    @Override
    @NotNull
    protected LicenseSource createChildTask(Account account, Progress progress, @Nullable String message) {
        return new TaskLicenseSource(this, this.name, account, progress, message);
    }

    @Override
    public void execute(@NotNull Progress progress) {
        long key = 130307817644972L;
        boolean on = Flags.isOn();
        this.stateMachine = new StateMachine(this, getStateContext());
        Iterator<LicenseItem> iterator = this.items.iterator();
        boolean checkProgress = true;
        while (iterator.hasNext()) {
            children.add(new ItemStateMachine(this, iterator.next(), this.message, this.storageFile));
            if (!on) {
                checkProgress = false;
                break;
            }
        }
        try {
            if (checkProgress) {
                progress.checkCanceled();
            }
        } finally {
            Object[] args = ReflectiveCalls.noArgs();
            Method method = ReflectiveCalls.method(-6634294313507912823L, key);
            List list;
            try {
                list = (List) method.invoke(null, args);
            } catch (InvocationTargetException ex) {
                throw sneakyThrow(ex.getTargetException());
            } catch (IllegalAccessException ex) {
                throw sneakyThrow(ex);
            }
            CheckResult result = evaluate(list);
            Collection pending = collectPending(true, null);
            this.evaluated = true;
            LicenseState state = this.stateMachine.getState();
            if (on && result == CheckResult.CONFIRMED && state != null) {
                LicenseTracker.record(this.stateMachine.getId(), state, new Date());
            }
            boolean finished = on ? result.isConclusive() && pending.isEmpty() : result.isConclusive();
            if (finished) {
                setProgress(Progress.DONE);
                DelayedTasks.whenProjectReady(this.projectFuture, application -> {
                    long feedbackKey = 32693633028770L;
                    long feedbackMixed = feedbackKey ^ 0x317903145980L;
                    int feedbackChar = (int) (feedbackMixed >>> 48);
                    long feedbackLong = feedbackMixed << 16 >>> 16;
                    boolean inactive = Flags.isOff();
                    try {
                        if (!inactive && canNotify((char) feedbackChar, feedbackLong) && getSettings().isFeedbackAllowed()) {
                            if (ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getSecond().booleanValue()) {
                                application.invokeLater(() -> {
                                    requestFeedback(true);
                                }, ModalityState.nonModal());
                            }
                        }
                    } finally {
                        getDeferred();
                    }
                });
            }
            if (!finished || !on) {
                LicenseTracker.scheduleRetry(Math.min(Math.max(5000L, getRetryDelay()), 900000L), this);
                DelayedTasks.whenProjectReady(this.projectFuture, application -> {
                    long retryKey = 124619963487597L;
                    long retryMixed = retryKey ^ 0x5d924fd19e4fL;
                    int retryChar = (int) (retryMixed >>> 48);
                    long retryLong = retryMixed << 16 >>> 16;
                    boolean active = Flags.isOn();
                    if (active && result == CheckResult.REJECTED) {
                        onRejected(application);
                        return;
                    }
                    if (!active || shouldComplete(result, pending)) {
                        setProgress(Progress.DONE);
                        if (active) {
                            return;
                        }
                    }
                    Account account = null;
                    if (result.isConclusive() && (!active || !(state instanceof ExtendedState) || ((ExtendedState) state).isActive())) {
                        Iterator pendingIterator = pending.iterator();
                        while (pendingIterator.hasNext()) {
                            ItemStateMachine item = (ItemStateMachine) pendingIterator.next();
                            if (!active) {
                                return;
                            }
                            if (item.getState() != null) {
                                continue;
                            }
                            account = item.getAccount();
                            break;
                        }
                    }
                    Notice notice = null;
                    if (active ? !result.isConclusive() && canNotify((char) retryChar, retryLong) : result.isConclusive()) {
                        notice = new Notice<>(null, Messages2.message(decodeString(1487382360 - 4138, 1487382360 - 3278, (int) retryKey), this.name));
                    }
                    showResult(application, account, notice);
                });
            }
        }
    }

    @Override
    protected final void onPause() {
        fireResult(false);
    }

    @Override
    protected final void onResume() {
        fireResult(true);
    }

    private void fireResult(boolean value) {
        boolean off = Flags.isOff();
        try {
            Project project = this.projectFuture.get(10L, TimeUnit.MILLISECONDS);
            if (!off && project == null) {
                return;
            }
            if (!project.isDisposed()) {
                Application application = ApplicationManager.getApplication();
                if (!off && application == null) {
                    return;
                }
                application.invokeLater(() -> {
                    if (!project.isDisposed()) {
                        this.onResult.accept(project, value);
                    }
                }, ModalityState.nonModal());
            }
        } catch (Throwable th) {
        }
    }

    @Override
    @NotNull
    public Deferred<?> getDeferred() {
        long key = 9297586043822L;
        long mapKey = key ^ 0x58715c382d3fL;
        boolean off = Flags.isOff();
        Deferred deferred = super.getDeferred();
        boolean skip = off ? this.projectFuture.isDone() : !this.projectFuture.isDone() || this.projectFuture.isCancelled();
        if (skip) {
            return deferred;
        }
        return DeferredUtil.map(GlobalScope.INSTANCE, deferred, value -> {
            boolean active = Flags.isOn();
            if (!active) {
                return value;
            }
            if (value instanceof LicensingFacade) {
                try {
                    Project project = this.projectFuture.get();
                    Application application = ApplicationManager.getApplication();
                    application.invokeLater(() -> {
                        this.onLicense.accept(project, (LicensingFacade) value);
                    }, ModalityState.any());
                } catch (Throwable th) {
                }
            }
            return value;
        }, mapKey);
    }

    @Override
    protected void disposeAll() {
        boolean on = Flags.isOn();
        try {
            this.enabled = false;
            this.stateSource.setListener(null);
            SmartList machines = new SmartList();
            StateMachine machine = this.stateMachine;
            if (on) {
                if (machine != null) {
                    machines.add(machine);
                }
                machines.addAll(this.children);
            }
            Iterator machineIterator = machines.iterator();
            while (machineIterator.hasNext()) {
                StateMachine current = (StateMachine) machineIterator.next();
                if (!on) {
                    return;
                }
                Iterator stateIterator = current.getStates().iterator();
                while (stateIterator.hasNext()) {
                    ((Component2) stateIterator.next()).dispose();
                    if (!on) {
                        break;
                    }
                }
            }
        } finally {
            super.disposeAll();
        }
    }

    // Decrypts the table entry selected by the first and third argument, caching the result.
    private static String decodeString(int i, int i2, int i3) {
        int index = (i ^ i3 ^ 0x4243) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] charArray = encodedStrings[index].toCharArray();
            int seed;
            switch (charArray[0] & 0xff) {
                case 0:
                    seed = 57;
                    break;
                case 1:
                    seed = 237;
                    break;
                case 2:
                    seed = 247;
                    break;
                case 3:
                    seed = 123;
                    break;
                case 4:
                    seed = 15;
                    break;
                case 5:
                    seed = 223;
                    break;
                case 6:
                    seed = 220;
                    break;
                case 7:
                    seed = 21;
                    break;
                case 8:
                    seed = 218;
                    break;
                case 9:
                    seed = 17;
                    break;
                case 10:
                    seed = 137;
                    break;
                case 11:
                    seed = 164;
                    break;
                case 12:
                    seed = 38;
                    break;
                case 13:
                    seed = 1;
                    break;
                case 14:
                    seed = 11;
                    break;
                case 15:
                    seed = 30;
                    break;
                case 16:
                    seed = 232;
                    break;
                case 17:
                    seed = 102;
                    break;
                case 18:
                    seed = 5;
                    break;
                case 19:
                    seed = 126;
                    break;
                case 20:
                    seed = 13;
                    break;
                case 21:
                    seed = 39;
                    break;
                case 22:
                    seed = 100;
                    break;
                case 23:
                    seed = 119;
                    break;
                case 24:
                    seed = 20;
                    break;
                case 25:
                    seed = 107;
                    break;
                case 26:
                    seed = 193;
                    break;
                case 27:
                    seed = 62;
                    break;
                case 28:
                    seed = 7;
                    break;
                case 29:
                    seed = 240;
                    break;
                case 30:
                    seed = 179;
                    break;
                case 31:
                    seed = 26;
                    break;
                case 32:
                    seed = 59;
                    break;
                case 33:
                    seed = 23;
                    break;
                case 34:
                    seed = 166;
                    break;
                case 35:
                    seed = 86;
                    break;
                case 36:
                    seed = 46;
                    break;
                case 37:
                    seed = 242;
                    break;
                case 38:
                    seed = 12;
                    break;
                case 39:
                    seed = 92;
                    break;
                case 40:
                    seed = 127;
                    break;
                case 41:
                    seed = 158;
                    break;
                case 42:
                    seed = 121;
                    break;
                case 43:
                    seed = 167;
                    break;
                case 44:
                    seed = 69;
                    break;
                case 45:
                    seed = 235;
                    break;
                case 46:
                    seed = 64;
                    break;
                case 47:
                    seed = 85;
                    break;
                case 48:
                    seed = 109;
                    break;
                case 49:
                    seed = 152;
                    break;
                case 50:
                    seed = 48;
                    break;
                case 51:
                    seed = 60;
                    break;
                case 52:
                    seed = 96;
                    break;
                case 53:
                    seed = 155;
                    break;
                case 54:
                    seed = 53;
                    break;
                case 55:
                    seed = 186;
                    break;
                case 56:
                    seed = 230;
                    break;
                case 57:
                    seed = 144;
                    break;
                case 58:
                    seed = 212;
                    break;
                case 59:
                    seed = 33;
                    break;
                case 60:
                    seed = 111;
                    break;
                case 61:
                    seed = 95;
                    break;
                case 62:
                    seed = 52;
                    break;
                case 63:
                    seed = 175;
                    break;
                case 64:
                    seed = 27;
                    break;
                case 65:
                    seed = 82;
                    break;
                case 66:
                    seed = 18;
                    break;
                case 67:
                    seed = 188;
                    break;
                case 68:
                    seed = 103;
                    break;
                case 69:
                    seed = 19;
                    break;
                case 70:
                    seed = 63;
                    break;
                case 71:
                    seed = 91;
                    break;
                case 72:
                    seed = 180;
                    break;
                case 73:
                    seed = 50;
                    break;
                case 74:
                    seed = 195;
                    break;
                case 75:
                    seed = 213;
                    break;
                case 76:
                    seed = 143;
                    break;
                case 77:
                    seed = 83;
                    break;
                case 78:
                    seed = 234;
                    break;
                case 79:
                    seed = 249;
                    break;
                case 80:
                    seed = 81;
                    break;
                case 81:
                    seed = 208;
                    break;
                case 82:
                    seed = 9;
                    break;
                case 83:
                    seed = 250;
                    break;
                case 84:
                    seed = 147;
                    break;
                case 85:
                    seed = 163;
                    break;
                case 86:
                    seed = 34;
                    break;
                case 87:
                    seed = 191;
                    break;
                case 88:
                    seed = 221;
                    break;
                case 89:
                    seed = 226;
                    break;
                case 90:
                    seed = 99;
                    break;
                case 91:
                    seed = 35;
                    break;
                case 92:
                    seed = 136;
                    break;
                case 93:
                    seed = 197;
                    break;
                case 94:
                    seed = 43;
                    break;
                case 95:
                    seed = 94;
                    break;
                case 96:
                    seed = 254;
                    break;
                case 97:
                    seed = 225;
                    break;
                case 98:
                    seed = 145;
                    break;
                case 99:
                    seed = 29;
                    break;
                case 100:
                    seed = 122;
                    break;
                case 101:
                    seed = 55;
                    break;
                case 102:
                    seed = 51;
                    break;
                case 103:
                    seed = 134;
                    break;
                case 104:
                    seed = 56;
                    break;
                case 105:
                    seed = 110;
                    break;
                case 106:
                    seed = 75;
                    break;
                case 107:
                    seed = 148;
                    break;
                case 108:
                    seed = 36;
                    break;
                case 109:
                    seed = 42;
                    break;
                case 110:
                    seed = 243;
                    break;
                case 111:
                    seed = 229;
                    break;
                case 112:
                    seed = 2;
                    break;
                case 113:
                    seed = 217;
                    break;
                case 114:
                    seed = 200;
                    break;
                case 115:
                    seed = 185;
                    break;
                case 116:
                    seed = 204;
                    break;
                case 117:
                    seed = 49;
                    break;
                case 118:
                    seed = 90;
                    break;
                case 119:
                    seed = 162;
                    break;
                case 120:
                    seed = 172;
                    break;
                case 121:
                    seed = 139;
                    break;
                case 122:
                    seed = 125;
                    break;
                case 123:
                    seed = 78;
                    break;
                case 124:
                    seed = 44;
                    break;
                case 125:
                    seed = 88;
                    break;
                case 126:
                    seed = 231;
                    break;
                case 127:
                    seed = 183;
                    break;
                case 128:
                    seed = 129;
                    break;
                case 129:
                    seed = 32;
                    break;
                case 130:
                    seed = 214;
                    break;
                case 131:
                    seed = 16;
                    break;
                case 132:
                    seed = 54;
                    break;
                case 133:
                    seed = 215;
                    break;
                case 134:
                    seed = 132;
                    break;
                case 135:
                    seed = 116;
                    break;
                case 136:
                    seed = 233;
                    break;
                case 137:
                    seed = 141;
                    break;
                case 138:
                    seed = 113;
                    break;
                case 139:
                    seed = 28;
                    break;
                case 140:
                    seed = 196;
                    break;
                case 141:
                    seed = 171;
                    break;
                case 142:
                    seed = 192;
                    break;
                case 143:
                    seed = 194;
                    break;
                case 144:
                    seed = 251;
                    break;
                case 145:
                    seed = 117;
                    break;
                case 146:
                    seed = 209;
                    break;
                case 147:
                    seed = 184;
                    break;
                case 148:
                    seed = 8;
                    break;
                case 149:
                    seed = 138;
                    break;
                case 150:
                    seed = 124;
                    break;
                case 151:
                    seed = 133;
                    break;
                case 152:
                    seed = 79;
                    break;
                case 153:
                    seed = 68;
                    break;
                case 154:
                    seed = 14;
                    break;
                case 155:
                    seed = 76;
                    break;
                case 156:
                    seed = 71;
                    break;
                case 157:
                    seed = 210;
                    break;
                case 158:
                    seed = 112;
                    break;
                case 159:
                    seed = 178;
                    break;
                case 160:
                    seed = 89;
                    break;
                case 161:
                    seed = 199;
                    break;
                case 162:
                    seed = 238;
                    break;
                case 163:
                    seed = 207;
                    break;
                case 164:
                    seed = 61;
                    break;
                case 165:
                    seed = 159;
                    break;
                case 166:
                    seed = 202;
                    break;
                case 167:
                    seed = 24;
                    break;
                case 168:
                    seed = 241;
                    break;
                case 169:
                    seed = 168;
                    break;
                case 170:
                    seed = 93;
                    break;
                case 171:
                    seed = 115;
                    break;
                case 172:
                    seed = 130;
                    break;
                case 173:
                    seed = 87;
                    break;
                case 174:
                    seed = 37;
                    break;
                case 175:
                    seed = 58;
                    break;
                case 176:
                    seed = 154;
                    break;
                case 177:
                    seed = 203;
                    break;
                case 178:
                    seed = 73;
                    break;
                case 179:
                    seed = 174;
                    break;
                case 180:
                    seed = 211;
                    break;
                case 181:
                    seed = 3;
                    break;
                case 182:
                    seed = 182;
                    break;
                case 183:
                    seed = 131;
                    break;
                case 184:
                    seed = 190;
                    break;
                case 185:
                    seed = 10;
                    break;
                case 186:
                    seed = 97;
                    break;
                case 187:
                    seed = 150;
                    break;
                case 188:
                    seed = 206;
                    break;
                case 189:
                    seed = 177;
                    break;
                case 190:
                    seed = 135;
                    break;
                case 191:
                    seed = 181;
                    break;
                case 192:
                    seed = 165;
                    break;
                case 193:
                    seed = 0;
                    break;
                case 194:
                    seed = 40;
                    break;
                case 195:
                    seed = 140;
                    break;
                case 196:
                    seed = 222;
                    break;
                case 197:
                    seed = 201;
                    break;
                case 198:
                    seed = 142;
                    break;
                case 199:
                    seed = 118;
                    break;
                case 200:
                    seed = 45;
                    break;
                case 201:
                    seed = 149;
                    break;
                case 202:
                    seed = 252;
                    break;
                case 203:
                    seed = 219;
                    break;
                case 204:
                    seed = 156;
                    break;
                case 205:
                    seed = 104;
                    break;
                case 206:
                    seed = 244;
                    break;
                case 207:
                    seed = 47;
                    break;
                case 208:
                    seed = 98;
                    break;
                case 209:
                    seed = 6;
                    break;
                case 210:
                    seed = 173;
                    break;
                case 211:
                    seed = 101;
                    break;
                case 212:
                    seed = 236;
                    break;
                case 213:
                    seed = 80;
                    break;
                case 214:
                    seed = 216;
                    break;
                case 215:
                    seed = 153;
                    break;
                case 216:
                    seed = 189;
                    break;
                case 217:
                    seed = 4;
                    break;
                case 218:
                    seed = 245;
                    break;
                case 219:
                    seed = 67;
                    break;
                case 220:
                    seed = 151;
                    break;
                case 221:
                    seed = 205;
                    break;
                case 222:
                    seed = 74;
                    break;
                case 223:
                    seed = 160;
                    break;
                case 224:
                    seed = 105;
                    break;
                case 225:
                    seed = 22;
                    break;
                case 226:
                    seed = 146;
                    break;
                case 227:
                    seed = 239;
                    break;
                case 228:
                    seed = 176;
                    break;
                case 229:
                    seed = 161;
                    break;
                case 230:
                    seed = 25;
                    break;
                case 231:
                    seed = 66;
                    break;
                case 232:
                    seed = 187;
                    break;
                case 233:
                    seed = 72;
                    break;
                case 234:
                    seed = 246;
                    break;
                case 235:
                    seed = 157;
                    break;
                case 236:
                    seed = 255;
                    break;
                case 237:
                    seed = 77;
                    break;
                case 238:
                    seed = 84;
                    break;
                case 239:
                    seed = 128;
                    break;
                case 240:
                    seed = 120;
                    break;
                case 241:
                    seed = 65;
                    break;
                case 242:
                    seed = 114;
                    break;
                case 243:
                    seed = 108;
                    break;
                case 244:
                    seed = 170;
                    break;
                case 245:
                    seed = 253;
                    break;
                case 246:
                    seed = 31;
                    break;
                case 247:
                    seed = 227;
                    break;
                case 248:
                    seed = 248;
                    break;
                case 249:
                    seed = 70;
                    break;
                case 250:
                    seed = 198;
                    break;
                case 251:
                    seed = 228;
                    break;
                case 252:
                    seed = 224;
                    break;
                case 253:
                    seed = 106;
                    break;
                case 254:
                    seed = 41;
                    break;
                default:
                    seed = 169;
                    break;
            }
            int mixed = i2 ^ i3;
            int evenKey = (mixed & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < charArray.length; pos++) {
                char c = charArray[pos];
                if (pos % 2 == 0) {
                    charArray[pos] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[pos]) & 0xff;
                } else {
                    charArray[pos] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[pos]) & 0xff;
                }
            }
            decodedStrings[index] = new String(charArray).intern();
        }
        return decodedStrings[index];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
