/*
 * Runs a license check for one account and plugin: the constructor builds the session state store,
 * the license status store and the error reporter that the getters hand back, and processItems
 * turns each pending licensable item into a check, runs the supplied callback, then either
 * finishes or schedules a retry and asks for a license in the current project. startLicenseCheck
 * wraps the base result so that a LicensingFacade outcome is also handed to the onLicensed
 * callback on the UI thread. onShow and onHide forward a boolean to the project callback, and
 * disposeItems clears the running flag and releases every state of every active check before the
 * base cleanup. The license URL is built from text pieces that decodeString computes on first use
 * from the table the static initializer fills, caching each result.
 */
package com.K.i.e.license;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.plugin.ide.core.Account;
import com.vendor.plugin.core.CheckContext;
import com.vendor.plugin.core.Component2;
import com.vendor.plugin.core.Deferreds;
import com.vendor.plugin.core.ErrorReporter;
import com.plugin.ide.core.LicenseStatus;
import com.plugin.ide.core.Messages2;
import com.vendor.plugin.core.SessionContext;
import com.vendor.plugin.core.model.LicensableItem;
import com.vendor.plugin.core.model.NotificationConfig;
import com.K.i.e.notifications.ErrorDialogs;
import com.plugin.ide.core.Scheduler;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

/**
 * Asynchronously ensures the user has been issued with a valid
 * license.
 */
public class LicenseCheckTask extends TokenProvider {

	/** The account for which we're retrieving a license. */
	private final Account account;

	/** The plugin identifier. */
	private final String pluginId;

	/** The file handed to each created check. */
	private final File licenseFile;

	/** The pending licensable items for which we're awaiting licenses. */
	private final Collection<LicensableItem> pendingItems;

	/** Provides the most recent project in the application. */
	private final Future<? extends Project> projectFuture;

	/**
	 * The UI callback that receives the project and the visibility flag.
	 */
	private final BiConsumer<? super Project, Boolean> onProjectReady;

	/**
	 * The UI callback invoked with the project and the licensing facade.
	 */
	private final BiConsumer<? super Project, ? super LicensingFacade> onLicensed;

	/** The storage handler for the state pertaining to the session. */
	private final SessionContext stateStore;

	/** The storage handler for the license itself. */
	private final LicenseStatus store;

	/** The key handed to each created check. */
	private final String licenseKey;

	/** The handler for dealing with error messages. */
	private final ErrorReporter bridge;

	/** Whether or not this object is running. */
	private volatile boolean running = true;

	/**
	 * Creates a new instance.
	 * 
	 * @param account
	 *            The account for which we're retrieving a license.
	 * @param mode
	 *            The mode passed to the state store.
	 * @param pluginId
	 *            The plugin identifier.
	 * @param pendingItems
	 *            The pending licensable items for which we're awaiting
	 *            licenses.
	 * @param session
	 *            The user session.
	 * @param licenseKey
	 *            The key handed to each created check.
	 * @param projectFuture
	 *            Provides the most recent project in the application.
	 * @param uiReady
	 *            The UI callback that receives the project and the
	 *            visibility flag.
	 * @param onLicensed
	 *            The UI callback invoked with the project and the licensing
	 *            facade.
	 * @param licenseFile
	 *            The file handed to each created check.
	 */
	@SuppressWarnings("resource")
	public LicenseCheckTask(final Account account, final int mode, final String pluginId,
							final Collection<LicensableItem> pendingItems, final AuthSession session, final String licenseKey,
							final Future<? extends Project> projectFuture,
							final BiConsumer<? super Project, Boolean> uiReady,
							final BiConsumer<? super Project, ? super LicensingFacade> onLicensed,
							@NotNull final File licenseFile) {
		// The base class receives a lazy value whose supplier yields null, plus the session; every
		// field below is assigned only after super returns, so until then the overridden getters
		// would return null.
		super(new LazyValue(() -> null), session);
		this.account = account;
		this.licenseKey = licenseKey;
		// The caller's collection is wrapped in a read-only view, so nothing in this class can add
		// or remove items through the field, though changes the caller makes to its own collection
		// still show through the view.
		this.pendingItems = Collections.unmodifiableCollection(pendingItems);
		this.projectFuture = projectFuture;
		this.pluginId = pluginId;
		this.licenseFile = licenseFile;
		// The mode argument is used only here; nothing else in this class keeps it.
		stateStore = new StateStore(account, pluginId, mode);
		store = new LicenseStatus(account);
		// The reporter is created once per task, so every call to getBridge returns the same
		// instance.
		bridge = new ErrorDialogs(new NotificationConfig((char) 0, this.account.getConfig(), 0x136883A38903L));
		// The constructor parameter uiReady is stored as onProjectReady, the callback that
		// notifyProjectState invokes.
		onProjectReady = uiReady;
		this.onLicensed = onLicensed;
	}

	/** {@inheritDoc} */
	@Override
	protected boolean isRunning() {
		// The field is volatile so that the false written by disposeItems on one thread is seen by
		// a caller of this method on another thread.
		return running;
	}

	/** {@inheritDoc} */
	@Override
	public ErrorReporter getBridge() {
		return bridge;
	}

	/** {@inheritDoc} */
	@Override
	public @NotNull LicenseStatus getStore() {
		return store;
	}

	/** {@inheritDoc} */
	@Override
	public String getLicenseUrl() {
		// Two decoded pieces are joined through Messages2.join, and the plugin id is placed before
		// the second piece; since decodeString caches by slot, repeated calls to this getter
		// decode each piece only once.
		return Messages2.join(decodeString(1635491460 + 22254, -1635491460 - 20912, (int) 132582980971342L),
			pluginId + decodeString(1635491460 + 22255, 1635491460 + 15221, (int) 132582980971342L));
	}

	/** {@inheritDoc} */
	@Override
	public SessionContext getStateStore() {
		return stateStore;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isSilent() {
		// Returns false unconditionally for this task.
		return false;
	}

	/** {@inheritDoc} */
	@Override
	public void processItems(@NotNull final CheckContext callback) {
		// One AccountHolder is created per pending item, each getting this task, the shared key
		// and the shared file; with no pending items nothing is added and the callback still runs.
		final Iterator<LicensableItem> iterator = pendingItems.iterator();
		while (iterator.hasNext()) {
			final LicensableItem pendingItem = iterator.next();
			activeChecks.add(new AccountHolder(this, pendingItem, licenseKey, licenseFile));
		}
		try {
			// The checks are registered before the callback runs, and the finally block below runs
			// even if the callback throws, so publishing and the finish-or-retry step always
			// happen.
			callback.run();
		} finally {
			// An empty list is published before the outstanding checks are collected.
			publish(Collections.emptyList());
			// The outstanding checks are gathered first and done is set afterwards, so the
			// decision below works on a snapshot taken while the task was still marked as not
			// done.
			final Collection<?> pendingChecks = collectPending(true, null);
			done = true;
			// With nothing outstanding the task finishes with CheckContext.NONE; otherwise a retry
			// is scheduled with the check interval clamped to 5 seconds through 15 minutes, so an
			// interval of 2000 ms becomes 5000, 60000 stays 60000 and 1000000 becomes 900000.
			if (pendingChecks.isEmpty()) {
				finish(CheckContext.NONE);
			} else {
				// Retry between 5 seconds and 15 minutes.
				Scheduler.schedule(Math.min(Math.max(5000L, getCheckInterval()), 900000L), this);
				// Only the account of the first outstanding check is used for the license request;
				// the cast holds because every entry added to activeChecks in this method is an
				// AccountHolder.
				final Account pendingAccount = ((AccountHolder) pendingChecks.iterator().next()).getAccount();
				// The request is routed through ProjectRunner with the project future, and null is
				// passed as its third argument.
				ProjectRunner.runWithProject(projectFuture, project -> requestLicense(project, pendingAccount, null));
			}
		}
	}

	/**
	 * Passes {@code false} to the project callback.
	 */
	@Override
	protected final void onShow() {
		notifyProjectState(false);
	}

	/**
	 * Passes {@code true} to the project callback.
	 */
	@Override
	protected final void onHide() {
		notifyProjectState(true);
	}

	/**
	 * Passes the flag to the project callback on the UI thread, if a live
	 * project is available.
	 */
	private void notifyProjectState(final boolean backgroundTabChange) {
		// Sends the flag to the project callback without blocking the caller for long; any
		// throwable, including a timeout or interruption, is swallowed, so in those cases the
		// callback is simply not called.
		try {
			// Waits at most 10 ms for the project; if the future has not completed by then, the
			// resulting TimeoutException lands in the catch below and nothing is sent.
			final Project project = projectFuture.get(10, TimeUnit.MILLISECONDS);
			// A null project, a disposed project or a missing application each end the method
			// without calling back.
			if (project == null) {
				return;
			}
			if (project.isDisposed()) {
				return;
			}
			final Application application = ApplicationManager.getApplication();
			if (application == null) {
				return;
			}
			// The callback is queued on the UI thread with the non-modal state, so it runs only
			// when no modal dialog is blocking.
			application.invokeLater(() -> {
				// Disposal is checked again inside the runnable because the project can be
				// disposed between queuing and running.
				if (!project.isDisposed()) {
					onProjectReady.accept(project, backgroundTabChange);
				}
			}, ModalityState.nonModal());
		} catch (final Throwable t) {
			// Do nothing.
		}
	}

	/** {@inheritDoc} */
	@Override
	public @NotNull Deferred<?> startLicenseCheck() {
		// The base check is always started first; the wrapped result is returned only when the
		// project future has already completed without cancellation, and otherwise the base
		// deferred is returned as it is and onLicensed is never called.
		final Deferred<?> licenseCheckTask = super.startLicenseCheck();
		if (projectFuture.isDone() && !projectFuture.isCancelled()) {
			// The mapping runs in the global coroutine scope and always returns the token it
			// received, so callers of the wrapped deferred see the same result as the base one.
			return Deferreds.map(GlobalScope.INSTANCE, licenseCheckTask, originalUserToken -> {
				// Only a LicensingFacade outcome triggers the callback; any other token passes
				// through untouched.
				if (originalUserToken instanceof LicensingFacade) {
					try {
						// The future is already done here, so get does not wait, but it throws if
						// the future completed exceptionally; that throwable is swallowed and the
						// token is still returned.
						final Project project = projectFuture.get();
						final Application application = ApplicationManager.getApplication();
						// ModalityState.any lets the callback run even while a modal dialog is
						// open, unlike the non-modal state used for the visibility flag.
						application.invokeLater(() -> onLicensed.accept(project, (LicensingFacade) originalUserToken),
							ModalityState.any());
					} catch (final Throwable t) {
						// Do nothing.
					}
				}
				return originalUserToken;
			}, 0x500599F68169L);
		}
		return licenseCheckTask;
	}

	/** {@inheritDoc} */
	@Override
	protected void disposeItems() {
		try {
			// The flag is cleared before any state is released, so isRunning already reports false
			// while the release loop runs.
			running = false;
			// Every state of every active check is released, one by one in iteration order.
			for (final StateMachine check : activeChecks) {
				for (final Component2 state : check.getStates()) {
					state.release();
				}
			}
		} finally {
			// The base cleanup sits in finally so it still runs when releasing a state throws.
			super.disposeItems();
		}
	}

	// Convoluted decoding code starts here.
		private static final String[] encodedStrings;
		/**
		 * Holds the decoded form of each slot; slots start as null and are filled by decodeString
		 * on first request.
		 */
		private static final String[] decodedStrings;

		static {
			// Fills all 12 slots from two data passes; within a pass, each block after the first
			// is preceded by one character holding its length, while the first block's length
			// comes from the value set before the pass begins.
			final String[] encodedStringsArray = new String[12];
			// Counts blocks across both passes, so a block's slot is its position in the combined
			// sequence.
			int insertIndex = 0;
			String encodedData = "";
			int dataLength = encodedData.length();
			char blockLength = 21;
			int blockStart = -1;
			int blockKey = 87;
			boolean lastData = false;
			while (true) {
				// The increment moves from -1 to 0 at the start of a pass, and afterwards steps
				// past the length character that separated the previous block from this one.
				blockStart++;
				final char[] charArray = encodedData.substring(blockStart, blockStart + blockLength).toCharArray();
				// The first character is decoded before the length is checked.
				int charIndex = 0;
				do {
					final int mask;
					// The mask cycles through seven values by index modulo 7, so characters 0 and
					// 7 use the same mask.
					switch (charIndex % 7) {
						case 0:
							mask = 116;
							break;
						case 1:
							mask = 54;
							break;
						case 2:
							mask = 64;
							break;
						case 3:
							mask = 24;
							break;
						case 4:
							mask = 108;
							break;
						case 5:
							mask = 124;
							break;
						default:
							mask = 60;
							break;
					}
					// Each character is XORed with the pass key combined with the mask; applying
					// the same XOR a second time would restore the character.
					charArray[charIndex] ^= (char) (blockKey ^ mask);
					charIndex++;
				} while (charIndex < charArray.length);
				// Interned strings are stored in block order, which is the slot order decodeString
				// indexes into.
				encodedStringsArray[insertIndex++] = new String(charArray).intern();
				// After the skip, blockStart points at the character right after the block, which
				// holds the next block's length if more data follows.
				blockStart += blockLength;
				// If there are more blocks to be read.
				if (blockStart < dataLength) {
					// The length is read from that character, and the increment at the top of the
					// loop then moves past it to the block's first character.
					blockLength = encodedData.charAt(blockStart);
					continue;
				}
				// Running out of data in the second pass ends the loop; running out in the first
				// pass switches to the second data set.
				if (lastData) {
					break;
				}
				// The second pass restarts at -1 with its own first block length of 6 and key of
				// 31, and lastData makes its end also the end of the loop.
				encodedData = "";
				dataLength = encodedData.length();
				blockLength = 6;
				blockStart = -1;
				blockKey = 31;
				lastData = true;
			}
			encodedStrings = encodedStringsArray;
			// The cache array matches the 12 slots of the encoded table, one entry per block.
			decodedStrings = new String[12];
		}

		/**
		 * Resolves a slot from three integers and caches the result, so each slot is decoded at
		 * most once in practice; concurrent first calls may both decode, each writing an equal
		 * interned string.
		 */
		private static String decodeString(int stringID, final int startingRow, final int startingColumn) {
			// The first and third arguments are XORed with a fixed value and cut to 16 bits to
			// give the slot index, which must fall in 0 to 11 or the array access throws.
			stringID = (stringID ^ startingColumn ^ 0x1e3c) & 0xFFFF;
			if (decodedStrings[stringID] == null) {
				// Decoding works on a copy of the table string's characters, so the stored table
				// entry is left unchanged.
				final String encodedString = encodedStrings[stringID];
				final char[] charArray = encodedString.toCharArray();
				int baseKey;
				// The base key is looked up from the low byte of the first character; because of
				// the mask only 255 reaches the default branch.
				switch ((int) charArray[0] & 0xFF) {
					case 0:
						baseKey = 137;
						break;
					case 1:
						baseKey = 48;
						break;
					case 2:
						baseKey = 22;
						break;
					case 3:
						baseKey = 33;
						break;
					case 4:
						baseKey = 200;
						break;
					case 5:
						baseKey = 21;
						break;
					case 6:
						baseKey = 151;
						break;
					case 7:
						baseKey = 213;
						break;
					case 8:
						baseKey = 56;
						break;
					case 9:
						baseKey = 18;
						break;
					case 10:
						baseKey = 166;
						break;
					case 11:
						baseKey = 69;
						break;
					case 12:
						baseKey = 116;
						break;
					case 13:
						baseKey = 94;
						break;
					case 14:
						baseKey = 247;
						break;
					case 15:
						baseKey = 170;
						break;
					case 16:
						baseKey = 181;
						break;
					case 17:
						baseKey = 207;
						break;
					case 18:
						baseKey = 63;
						break;
					case 19:
						baseKey = 128;
						break;
					case 20:
						baseKey = 73;
						break;
					case 21:
						baseKey = 245;
						break;
					case 22:
						baseKey = 165;
						break;
					case 23:
						baseKey = 4;
						break;
					case 24:
						baseKey = 112;
						break;
					case 25:
						baseKey = 194;
						break;
					case 26:
						baseKey = 106;
						break;
					case 27:
						baseKey = 75;
						break;
					case 28:
						baseKey = 130;
						break;
					case 29:
						baseKey = 96;
						break;
					case 30:
						baseKey = 27;
						break;
					case 31:
						baseKey = 172;
						break;
					case 32:
						baseKey = 87;
						break;
					case 33:
						baseKey = 234;
						break;
					case 34:
						baseKey = 180;
						break;
					case 35:
						baseKey = 23;
						break;
					case 36:
						baseKey = 145;
						break;
					case 37:
						baseKey = 105;
						break;
					case 38:
						baseKey = 226;
						break;
					case 39:
						baseKey = 192;
						break;
					case 40:
						baseKey = 107;
						break;
					case 41:
						baseKey = 85;
						break;
					case 42:
						baseKey = 5;
						break;
					case 43:
						baseKey = 104;
						break;
					case 44:
						baseKey = 217;
						break;
					case 45:
						baseKey = 239;
						break;
					case 46:
						baseKey = 164;
						break;
					case 47:
						baseKey = 111;
						break;
					case 48:
						baseKey = 219;
						break;
					case 49:
						baseKey = 249;
						break;
					case 50:
						baseKey = 125;
						break;
					case 51:
						baseKey = 136;
						break;
					case 52:
						baseKey = 108;
						break;
					case 53:
						baseKey = 99;
						break;
					case 54:
						baseKey = 115;
						break;
					case 55:
						baseKey = 204;
						break;
					case 56:
						baseKey = 15;
						break;
					case 57:
						baseKey = 83;
						break;
					case 58:
						baseKey = 205;
						break;
					case 59:
						baseKey = 227;
						break;
					case 60:
						baseKey = 229;
						break;
					case 61:
						baseKey = 17;
						break;
					case 62:
						baseKey = 14;
						break;
					case 63:
						baseKey = 142;
						break;
					case 64:
						baseKey = 152;
						break;
					case 65:
						baseKey = 43;
						break;
					case 66:
						baseKey = 155;
						break;
					case 67:
						baseKey = 167;
						break;
					case 68:
						baseKey = 141;
						break;
					case 69:
						baseKey = 20;
						break;
					case 70:
						baseKey = 244;
						break;
					case 71:
						baseKey = 19;
						break;
					case 72:
						baseKey = 162;
						break;
					case 73:
						baseKey = 209;
						break;
					case 74:
						baseKey = 2;
						break;
					case 75:
						baseKey = 210;
						break;
					case 76:
						baseKey = 140;
						break;
					case 77:
						baseKey = 67;
						break;
					case 78:
						baseKey = 119;
						break;
					case 79:
						baseKey = 174;
						break;
					case 80:
						baseKey = 42;
						break;
					case 81:
						baseKey = 3;
						break;
					case 82:
						baseKey = 31;
						break;
					case 83:
						baseKey = 89;
						break;
					case 84:
						baseKey = 216;
						break;
					case 85:
						baseKey = 66;
						break;
					case 86:
						baseKey = 82;
						break;
					case 87:
						baseKey = 120;
						break;
					case 88:
						baseKey = 88;
						break;
					case 89:
						baseKey = 97;
						break;
					case 90:
						baseKey = 93;
						break;
					case 91:
						baseKey = 255;
						break;
					case 92:
						baseKey = 184;
						break;
					case 93:
						baseKey = 131;
						break;
					case 94:
						baseKey = 158;
						break;
					case 95:
						baseKey = 246;
						break;
					case 96:
						baseKey = 98;
						break;
					case 97:
						baseKey = 57;
						break;
					case 98:
						baseKey = 30;
						break;
					case 99:
						baseKey = 199;
						break;
					case 100:
						baseKey = 102;
						break;
					case 101:
						baseKey = 55;
						break;
					case 102:
						baseKey = 197;
						break;
					case 103:
						baseKey = 235;
						break;
					case 104:
						baseKey = 134;
						break;
					case 105:
						baseKey = 215;
						break;
					case 106:
						baseKey = 144;
						break;
					case 107:
						baseKey = 161;
						break;
					case 108:
						baseKey = 25;
						break;
					case 109:
						baseKey = 40;
						break;
					case 110:
						baseKey = 59;
						break;
					case 111:
						baseKey = 250;
						break;
					case 112:
						baseKey = 224;
						break;
					case 113:
						baseKey = 60;
						break;
					case 114:
						baseKey = 156;
						break;
					case 115:
						baseKey = 187;
						break;
					case 116:
						baseKey = 133;
						break;
					case 117:
						baseKey = 113;
						break;
					case 118:
						baseKey = 24;
						break;
					case 119:
						baseKey = 254;
						break;
					case 120:
						baseKey = 11;
						break;
					case 121:
						baseKey = 0;
						break;
					case 122:
						baseKey = 49;
						break;
					case 123:
						baseKey = 121;
						break;
					case 124:
						baseKey = 252;
						break;
					case 125:
						baseKey = 7;
						break;
					case 126:
						baseKey = 241;
						break;
					case 127:
						baseKey = 208;
						break;
					case 128:
						baseKey = 182;
						break;
					case 129:
						baseKey = 150;
						break;
					case 130:
						baseKey = 148;
						break;
					case 131:
						baseKey = 212;
						break;
					case 132:
						baseKey = 163;
						break;
					case 133:
						baseKey = 149;
						break;
					case 134:
						baseKey = 236;
						break;
					case 135:
						baseKey = 62;
						break;
					case 136:
						baseKey = 58;
						break;
					case 137:
						baseKey = 26;
						break;
					case 138:
						baseKey = 29;
						break;
					case 139:
						baseKey = 196;
						break;
					case 140:
						baseKey = 70;
						break;
					case 141:
						baseKey = 139;
						break;
					case 142:
						baseKey = 230;
						break;
					case 143:
						baseKey = 51;
						break;
					case 144:
						baseKey = 52;
						break;
					case 145:
						baseKey = 214;
						break;
					case 146:
						baseKey = 92;
						break;
					case 147:
						baseKey = 117;
						break;
					case 148:
						baseKey = 34;
						break;
					case 149:
						baseKey = 179;
						break;
					case 150:
						baseKey = 237;
						break;
					case 151:
						baseKey = 118;
						break;
					case 152:
						baseKey = 45;
						break;
					case 153:
						baseKey = 160;
						break;
					case 154:
						baseKey = 175;
						break;
					case 155:
						baseKey = 76;
						break;
					case 156:
						baseKey = 9;
						break;
					case 157:
						baseKey = 78;
						break;
					case 158:
						baseKey = 12;
						break;
					case 159:
						baseKey = 77;
						break;
					case 160:
						baseKey = 240;
						break;
					case 161:
						baseKey = 243;
						break;
					case 162:
						baseKey = 74;
						break;
					case 163:
						baseKey = 138;
						break;
					case 164:
						baseKey = 16;
						break;
					case 165:
						baseKey = 6;
						break;
					case 166:
						baseKey = 132;
						break;
					case 167:
						baseKey = 232;
						break;
					case 168:
						baseKey = 71;
						break;
					case 169:
						baseKey = 147;
						break;
					case 170:
						baseKey = 198;
						break;
					case 171:
						baseKey = 222;
						break;
					case 172:
						baseKey = 1;
						break;
					case 173:
						baseKey = 10;
						break;
					case 174:
						baseKey = 154;
						break;
					case 175:
						baseKey = 109;
						break;
					case 176:
						baseKey = 126;
						break;
					case 177:
						baseKey = 44;
						break;
					case 178:
						baseKey = 238;
						break;
					case 179:
						baseKey = 38;
						break;
					case 180:
						baseKey = 47;
						break;
					case 181:
						baseKey = 231;
						break;
					case 182:
						baseKey = 190;
						break;
					case 183:
						baseKey = 86;
						break;
					case 184:
						baseKey = 146;
						break;
					case 185:
						baseKey = 143;
						break;
					case 186:
						baseKey = 201;
						break;
					case 187:
						baseKey = 171;
						break;
					case 188:
						baseKey = 153;
						break;
					case 189:
						baseKey = 223;
						break;
					case 190:
						baseKey = 32;
						break;
					case 191:
						baseKey = 178;
						break;
					case 192:
						baseKey = 81;
						break;
					case 193:
						baseKey = 221;
						break;
					case 194:
						baseKey = 129;
						break;
					case 195:
						baseKey = 157;
						break;
					case 196:
						baseKey = 242;
						break;
					case 197:
						baseKey = 101;
						break;
					case 198:
						baseKey = 253;
						break;
					case 199:
						baseKey = 228;
						break;
					case 200:
						baseKey = 206;
						break;
					case 201:
						baseKey = 191;
						break;
					case 202:
						baseKey = 64;
						break;
					case 203:
						baseKey = 80;
						break;
					case 204:
						baseKey = 79;
						break;
					case 205:
						baseKey = 90;
						break;
					case 206:
						baseKey = 91;
						break;
					case 207:
						baseKey = 110;
						break;
					case 208:
						baseKey = 135;
						break;
					case 209:
						baseKey = 225;
						break;
					case 210:
						baseKey = 35;
						break;
					case 211:
						baseKey = 50;
						break;
					case 212:
						baseKey = 72;
						break;
					case 213:
						baseKey = 127;
						break;
					case 214:
						baseKey = 188;
						break;
					case 215:
						baseKey = 36;
						break;
					case 216:
						baseKey = 103;
						break;
					case 217:
						baseKey = 169;
						break;
					case 218:
						baseKey = 159;
						break;
					case 219:
						baseKey = 195;
						break;
					case 220:
						baseKey = 41;
						break;
					case 221:
						baseKey = 185;
						break;
					case 222:
						baseKey = 84;
						break;
					case 223:
						baseKey = 46;
						break;
					case 224:
						baseKey = 13;
						break;
					case 225:
						baseKey = 173;
						break;
					case 226:
						baseKey = 248;
						break;
					case 227:
						baseKey = 177;
						break;
					case 228:
						baseKey = 68;
						break;
					case 229:
						baseKey = 211;
						break;
					case 230:
						baseKey = 53;
						break;
					case 231:
						baseKey = 220;
						break;
					case 232:
						baseKey = 65;
						break;
					case 233:
						baseKey = 100;
						break;
					case 234:
						baseKey = 28;
						break;
					case 235:
						baseKey = 8;
						break;
					case 236:
						baseKey = 233;
						break;
					case 237:
						baseKey = 202;
						break;
					case 238:
						baseKey = 189;
						break;
					case 239:
						baseKey = 251;
						break;
					case 240:
						baseKey = 123;
						break;
					case 241:
						baseKey = 39;
						break;
					case 242:
						baseKey = 37;
						break;
					case 243:
						baseKey = 218;
						break;
					case 244:
						baseKey = 203;
						break;
					case 245:
						baseKey = 186;
						break;
					case 246:
						baseKey = 193;
						break;
					case 247:
						baseKey = 61;
						break;
					case 248:
						baseKey = 168;
						break;
					case 249:
						baseKey = 176;
						break;
					case 250:
						baseKey = 183;
						break;
					case 251:
						baseKey = 114;
						break;
					case 252:
						baseKey = 124;
						break;
					case 253:
						baseKey = 54;
						break;
					case 254:
						baseKey = 122;
						break;

					default:
						baseKey = 95;
						break;
				}
				// The second and third arguments are XORed, and the low byte and the next byte of
				// the result each give one starting key.
				final int pollution = startingRow ^ startingColumn;
				// Subtracting the base key can go negative, so 256 is added to wrap into 0 to 255;
				// a byte of 10 with a base key of 20 gives -10, which becomes 246.
				int value1 = (pollution & 0xFF) - baseKey;
				if (value1 < 0) {
					value1 += 256;
				}
				int value2 = ((pollution & 0xFFFF) >>> 8) - baseKey;
				if (value2 < 0) {
					value2 += 256;
				}
				// Even positions use the first key and odd positions the second, so the two halves
				// of the string are decoded as two separate chains.
				for (int charIndex = 0; charIndex < charArray.length; ++charIndex) {
					if (charIndex % 2 == 0) {
						charArray[charIndex] ^= value1;
						// After each character the key is rotated right by 3 within eight bits, so
						// 1 becomes 32, then XORed with the character just decoded, making each
						// key depend on every earlier character of the same parity.
						value1 = ((value1 >>> 3 | value1 << 5) ^ charArray[charIndex]) & 0xFF;
					} else {
						charArray[charIndex] ^= value2;
						value2 = ((value2 >>> 3 | value2 << 5) ^ charArray[charIndex]) & 0xFF;
					}
				}
				// The decoded text is interned and stored in the slot, so later calls return the
				// cached string without decoding again.
				decodedStrings[stringID] = new String(charArray).intern();
			}
			// Returns the slot's cached string, whether it was just decoded or already present.
			return decodedStrings[stringID];
		}
	
}
