/*
 * Shows IntelliJ notifications, configures text-area focus keys and defers work until the IDE
 * application is ready, running on the event thread, in a pooled executor or through an
 * application lifecycle subscription. Most library calls go through methods that
 * ReflectionHelper.findMethod resolves from a numeric key and a seed, and every literal string
 * comes from decryptString, which decodes entries of a table built once in the static initializer.
 * Notification content is parsed as XML by parseNotification; showNotification turns any links
 * into actions and hands the result to postNotification, which waits through whenAppReady. Much
 * branching depends on whether the shared sessionKeys array is null, so replacing it through
 * setSessionKeys changes what these methods do.
 */
package com.plugin.ide.core.notifications;

import com.plugin.ide.core.Scheduler;
import com.K.i.e.notifications.AccountInfo;
import com.K.i.e.license.NotificationData;
import com.K.i.e.license.NotificationLevel;
import com.K.i.e.license.NotificationLink;
import com.plugin.ide.core.license.ReflectionHelper;
import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.BrowserUtil;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationDisplayType;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsConfiguration;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;

import java.awt.KeyboardFocusManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import com.jetbrains.K.K.ValueRef;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

public final class Guard {
    
    /**
     * Replaces the forward and backward focus traversal keys of the text area, each with the
     * one-element argument built from a keystroke, passed to a static method resolved from the
     * same key and the caller's seed.
     */
    public static void applyFocusTraversalKeys(JTextArea textArea, long seed) {
        try {
            // The keystroke text is decoded with the low 32 bits of seed, so callers must pass the
            // seed whose low half lets decryptString land on a valid table entry.
            KeyStroke forwardKey = KeyStroke.getKeyStroke(decryptString(858639570 - (char)-17703, -858639570 - -29790, (int)seed));
            Object[] forwardArgs = ReflectionHelper.args(forwardKey);
            // Resolved with null as the receiver in the next call, so the resolved method must be
            // static and must return a Set of keystrokes, or the cast throws ClassCastException.
            Method forwardMethod = ReflectionHelper.findMethod(-1302581713371330002L, seed);
            Set<KeyStroke> forwardSet;
            try {
                forwardSet = (Set<KeyStroke>) forwardMethod.invoke(null, forwardArgs);
            } catch (InvocationTargetException e) {
                // Unwrapping InvocationTargetException lets the invoked method's own exception
                // reach the outer catch instead of the reflective wrapper.
                throw e.getTargetException();
            }
            // AWT rejects a traversal set that holds null, a key-typed stroke, or a stroke already
            // bound to another traversal direction, so the forward and backward strings must
            // decode to different valid keystrokes.
            textArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardSet);
            
            // Same steps as the forward set with a different table entry; the method key is the
            // same, so only the decoded keystroke differs.
            KeyStroke backwardKey = KeyStroke.getKeyStroke(decryptString(858639570 - (char)-17702, 858639570 - (char)-29078, (int)seed));
            Object[] backwardArgs = ReflectionHelper.args(backwardKey);
            Method backwardMethod = ReflectionHelper.findMethod(-1302581713371330002L, seed);
            Set<KeyStroke> backwardSet;
            try {
                backwardSet = (Set<KeyStroke>) backwardMethod.invoke(null, backwardArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            textArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardSet);
        } catch (Throwable t) {
            // Any failure, checked or not, leaves the method unchanged in type through rethrow,
            // which never returns normally.
            throw rethrow(t);
        }
    }
    
    
    /**
     * Posts a notification whose content may be an XML document; when it parses, its title,
     * content, level and links replace the plain arguments, otherwise the plain title and message
     * are shown as given.
     */
    public static void showNotification(@NlsContexts.NotificationTitle String title,
                                        @NlsContexts.NotificationContent String message, long seed, NotificationType type) {
        // Only this mixed value is passed on, so the seed accepted by the public method differs
        // from the one parseNotification uses for decoding.
        seed ^= 0x7adaed82c531L;
        int[] keys = getSessionKeys();
        NotificationData parsedNotification = parseNotification(title, message, seed);
        // With session keys present a null parse result falls back to the raw text and an identity
        // customizer, so the notification appears unchanged.
        if (keys != null && parsedNotification == null) {
            postNotification(title, message, type, m -> m);
            return;
        }
        
        // A parsed document without a recognised level keeps the caller's type; a level from the
        // document overrides it through toNotificationType.
        NotificationLevel level = parsedNotification.getLevel();
        postNotification(parsedNotification.getTitle(), parsedNotification.getContent(),
                keys != null && level == null ? type : level.toNotificationType(), notification -> {
            try {
                long lambdaSeed = 15196073747673L;
                int[] lambdaKeys = getSessionKeys();
                // The links collection is walked through three reflectively resolved methods, the
                // first invoked on the collection and the other two on its result; each element is
                // cast to NotificationLink.
                Collection links = parsedNotification.getLinks();
                Object[] iteratorArgs = ReflectionHelper.noArgs();
                Method iteratorMethod = ReflectionHelper.findMethod(-1952229782098084978L, lambdaSeed);
                Iterator iterator;
                try {
                    iterator = (Iterator) iteratorMethod.invoke(links, iteratorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                while (true) {
                    Object[] hasNextArgs = ReflectionHelper.noArgs();
                    Method hasNextMethod = ReflectionHelper.findMethod(-1948245788280727763L, lambdaSeed);
                    boolean hasNext;
                    try {
                        hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!hasNext) {
                        break;
                    }
                    Object[] nextArgs = ReflectionHelper.noArgs();
                    Method nextMethod = ReflectionHelper.findMethod(-1948173901158091640L, lambdaSeed);
                    Object next;
                    try {
                        next = nextMethod.invoke(iterator, nextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    NotificationLink link = (NotificationLink) next;
                    // Each link becomes an action; the text supplier and the browse call capture
                    // the link, so text and URL are read when the action is rendered or clicked,
                    // not now.
                    Notification withAction = notification.addAction(NotificationAction.createSimple(() -> link.getText(),
                            () -> BrowserUtil.browse(link.getUrl())));
                    // When the keys read inside the lambda are null, only the first link is
                    // attached before the notification is returned.
                    if (lambdaKeys == null) {
                        return withAction;
                    }
                }
                // Returning the same notification object lets postNotification send it to the bus
                // with all actions added.
                return notification;
            } catch (Throwable t) {
                throw rethrow(t);
            }
        });
    }
    
    
    /**
     * Parses content as XML and returns null when the root name does not match, required children
     * are missing, or anything throws; otherwise gathers level, two text children, the title and
     * the link list.
     */
    private static NotificationData parseNotification(@NlsContexts.NotificationTitle String title, String content, long seed) {
        int[] keys = getSessionKeys();
        try {
            // JDOMUtil.load parses from the character sequence, so plain non-XML messages throw
            // here and end in the catch that returns null.
            Element root = JDOMUtil.load(content);
            // The root element name must equal a decoded string; a different root means the
            // message is ordinary text.
            if (!decryptString(-791531730 - -(char)-15988, -791531730 - -32269, (int)seed).equals(root.getName())) {
                return null;
            }
            
            Namespace ns = root.getNamespace();
            String details = root.getChildText(decryptString(-791531730 - -(char)-15987, 791531730 - 28436, (int)seed), ns);
            String messageWithoutLinks = details;
            // Without the first text child the whole document is rejected; with it, a second child
            // supplies the text later passed as messageWithoutLinks.
            if (keys != null) {
                if (details == null) {
                    return null;
                }
                messageWithoutLinks = root.getChildText(decryptString(-791531730 - -(char)-15986, -791531730 - -25164, (int)seed), ns);
            }
            
            // The level child is matched against three decoded strings; any other value, or a
            // missing child, leaves the level null so showNotification keeps the caller's type.
            String level = root.getChildText(decryptString(-791531730 - -(char)-15985, -791531730 - -(char)-19095, (int)seed), ns);
            NotificationLevel notificationLevel = null;
            if (decryptString(-791531730 - -(char)-15984, 791531730 - (char)-23716, (int)seed).equals(level) && keys != null) {
                notificationLevel = NotificationLevel.ERR;
            } else if (keys != null && decryptString(-791531730 - -(char)-15983, 791531730 - 30496, (int)seed).equals(level)) {
                notificationLevel = NotificationLevel.WARN;
            } else if (keys != null && decryptString(-791531730 - -(char)-15998, -791531730 - -(char)-28334, (int)seed).equals(level)) {
                notificationLevel = NotificationLevel.INFO;
            }
            
            // The links container is optional; when absent the list comes from the no-argument
            // static call further down.
            Element linksContainer = root.getChild(decryptString(-791531730 - -(char)-15997, -791531730 - -(char)-25165, (int)seed), ns);
            List links = null;
            if (linksContainer != null) {
                List found = new ArrayList<>();
                List children = linksContainer.getChildren(decryptString(-791531730 - -(char)-15996, 791531730 - (char)-29767, (int)seed), ns);
                Object[] iteratorArgs = ReflectionHelper.noArgs();
                Method iteratorMethod = ReflectionHelper.findMethod(927539727134118123L, seed);
                Iterator iterator;
                try {
                    iterator = (Iterator) iteratorMethod.invoke(children, iteratorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                while (true) {
                    Object[] hasNextArgs = ReflectionHelper.noArgs();
                    Method hasNextMethod = ReflectionHelper.findMethod(920151977493446430L, seed);
                    boolean hasNext;
                    try {
                        hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!hasNext) {
                        break;
                    }
                    Object[] nextArgs = ReflectionHelper.noArgs();
                    Method nextMethod = ReflectionHelper.findMethod(920365683952721083L, seed);
                    Object next;
                    try {
                        next = nextMethod.invoke(iterator, nextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Each child must be a JDOM Element, since the next line reads its text
                    // children through the shared namespace of the root.
                    Element linkElement = (Element) next;
                    String text = linkElement.getChildText(decryptString(-791531730 - -(char)-15995, 791531730 - (char)-15014, (int)seed), ns);
                    // With null session keys the loop stops at the first child and the list stays
                    // empty.
                    if (keys == null) {
                        links = found;
                        break;
                    }
                    // A link missing its text child is skipped; one with text but no URL child is
                    // skipped below, so only complete pairs are added.
                    if (text == null) {
                        continue;
                    }
                    String url = linkElement.getChildText(decryptString(-791531730 - -(char)-15994, 791531730 - 20949, (int)seed), ns);
                    // Adding goes through a method resolved by key and invoked on the found list,
                    // with one LinkPair holding the text and URL.
                    if (url != null) {
                        Object[] addArgs = ReflectionHelper.args(new LinkPair(text, url));
                        Method addMethod = ReflectionHelper.findMethod(912019671717606047L, seed);
                        try {
                            addMethod.invoke(found, addArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
                // The filled list is kept only when session keys are present; after the early
                // break above it was already assigned.
                if (keys != null) {
                    links = found;
                }
            }
            // Runs both when no container exists and when nothing assigned the list, so the
            // constructor never receives a null list from this path.
            if (links == null) {
                Object[] emptyArgs = ReflectionHelper.noArgs();
                Method emptyMethod = ReflectionHelper.findMethod(912052279429049551L, seed);
                try {
                    links = (List) emptyMethod.invoke(null, emptyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            
            // details is passed both as its own argument and, when session keys are null, as
            // messageWithoutLinks too.
            return new NotificationInfo(notificationLevel, messageWithoutLinks, title, details, links);
        } catch (Throwable ex) {
            return null;
        }
    }
    
    /**
     * Builds a notification once the application is ready, lets the customizer change or replace
     * it, then sends it to the notification bus.
     */
    public static void postNotification(@NlsContexts.NotificationTitle String title,
                                        @NlsContexts.NotificationContent String content,
                                        NotificationType type,
                                        Function<? super Notification, ? extends Notification> customizer) {
        whenAppReady(app -> {
            try {
                long seed = 135060807336097L;
                // The identifier and the group name come from different table entries; the group
                // name entry is decoded twice below and cached after the first call.
                String notificationId = decryptString(-1265742990 - 3700, -1265742990 - 11210, (int)seed);
                // Registering the group as a sticky balloon before creating the notification makes
                // it stay on screen until dismissed; repeat registration happens on each post.
                NotificationsConfiguration.getNotificationsConfiguration().register(decryptString(-1265742990 - 3701, 1265742990 - 5538, (int)seed), NotificationDisplayType.STICKY_BALLOON);
                // The NotificationImpl is the sole argument of a method resolved by key and
                // invoked on the customizer; its return value must be a Notification or the cast
                // below fails.
                Object[] customizerArgs = ReflectionHelper.args(new NotificationImpl(decryptString(-1265742990 - 3701, 1265742990 - 5538, (int)seed),
                        title, content, type, notificationId));
                Method applyMethod = ReflectionHelper.findMethod(-4569814230698889271L, seed);
                Object notification;
                try {
                    notification = applyMethod.invoke(customizer, customizerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Posting happens inside the ready callback, so it runs on the event dispatch
                // thread after the application has loaded.
                Notifications.Bus.notify((Notification) notification);
            } catch (Throwable t) {
                throw rethrow(t);
            }
        });
    }
    
    
    /**
     * Wraps the account consumer and the runnable in a ReadyAction so they go through the same
     * readiness wait as notifications.
     */
    public static void runOnAppReady(Consumer<? super AccountInfo> action, Runnable runnable) {
        whenAppReady(new ReadyAction(action, runnable));
    }
    
    
    /**
     * Runs the callback on the event dispatch thread once the IDE application exists and has
     * reached APP_READY, retrying until then; a disposed application gets onDisposed instead of
     * onReady.
     */
    public static void whenAppReady(@NotNull ReadyCallback readyCallback) {
        int[] keys = getSessionKeys();
        // A null callback ends in an IllegalArgumentException with error code 0 before anything is
        // queued.
        if (keys != null && readyCallback == null) {
            throwNullArgument(0);
        }
        // Every attempt, including each retry, is posted to the event dispatch thread, so the
        // checks and the callback always run there.
        SwingUtilities.invokeLater(() -> {
            long seed = 0x51d488f96d50L ^ 0x6c2fc7f6660fL;
            int[] edtKeys = getSessionKeys();
            Application app = ApplicationManager.getApplication();
            // retry later while the application is not available or not ready yet
            if (edtKeys == null || app == null || !LoadingState.APP_READY.isOccurred()) {
                // A missing application retries after 3000 ms, a present but not yet ready one
                // after 100 ms; each retry calls this method again with no limit on attempts.
                Scheduler.schedule(app == null ? 3000L : 100L, () -> whenAppReady(readyCallback), seed);
                if (edtKeys != null) {
                    return;
                }
            }
            // With session keys present, disposal is reported only through onDisposed; onReady is
            // reached only for a live, ready application.
            if (app.isDisposed()) {
                readyCallback.onDisposed();
                if (edtKeys != null) {
                    return;
                }
            }
            readyCallback.onReady(app);
        });
    }
    
    
    /**
     * Runs the runnable on the application pool once the application is ready, otherwise rechecks
     * every 3000 ms on the shared scheduled executor.
     */
    public static void runAfterDelay(char seedHigh, long seedLow, @NotNull Runnable runnable) {
        try {
            // Rebuilds one 64-bit seed from a 16-bit high part and the low 48 bits of seedLow; for
            // example seedHigh 0x12 and seedLow 0xFFFF000000000005 give 0x0012000000000005.
            long seed = ((long)seedHigh << 48) | ((seedLow << 16) >>> 16);
            int[] keys = getSessionKeys();
            // A null runnable fails with error code 1.
            if (runnable == null) {
                throwNullArgument(1);
            }
            // The application may be null before startup finishes, so both readiness and presence
            // are checked before touching the pool.
            if (!LoadingState.APP_READY.isOccurred() || ApplicationManager.getApplication() == null) {
                ScheduledExecutorService scheduledExecutor = AppExecutorUtil.getAppScheduledExecutorService();
                // The arguments are a runnable, the delay 3000 and TimeUnit.MILLISECONDS, passed
                // to a method resolved by key and invoked on the scheduled executor.
                Object[] scheduleArgs = ReflectionHelper.args((Runnable) () -> {
                    long seed2 = 0x78711083ed5L ^ 0x6b716c2b9007L;
                    // The constant seed is split back into a char and a 48-bit part; the
                    // reassembly at the top of this method restores the same value, so each retry
                    // decodes with a fixed seed.
                    runAfterDelay((char)(seed2 >>> 48), (seed2 << 16) >>> 16, runnable);
                }, 3000L, TimeUnit.MILLISECONDS);
                Method scheduleMethod = ReflectionHelper.findMethod(-5844643131003648902L, seed);
                try {
                    scheduleMethod.invoke(scheduledExecutor, scheduleArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // While waiting, the runnable is not also run immediately; it only runs from a
                // later attempt that finds the application ready.
                if (keys != null) {
                    return;
                }
            }
            // A method resolved by key is invoked on the application executor with the runnable as
            // its only argument, so the runnable runs on a pooled thread, not the caller's.
            ExecutorService executor = AppExecutorUtil.getAppExecutorService();
            Object[] executeArgs = ReflectionHelper.args(runnable);
            Method executeMethod = ReflectionHelper.findMethod(-5843536417684225488L, seed);
            try {
                executeMethod.invoke(executor, executeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    
    /**
     * Hands the runnable to a RunOnExitListener subscribed to the application lifecycle topic,
     * runs it at once if the application is already disposed, and retries every 3000 ms while the
     * application is not ready.
     */
    public static void runLater(@NotNull Runnable runnable, char seedHigh, long seedLow) {
        long seed = ((long)seedHigh << 48) | ((seedLow << 16) >>> 16);
        // The mixed seed is used only for the retry scheduling call below.
        seed ^= 0x6f6f753eaddeL;
        int[] keys = getSessionKeys();
        if (runnable == null) {
            throwNullArgument(2);
        }
        // Before APP_READY the code goes straight to the delayed retry; a ready state with a null
        // application also ends there when session keys are present.
        if (LoadingState.APP_READY.isOccurred()) {
            Application application = ApplicationManager.getApplication();
            if (keys == null || application != null) {
                if (keys != null) {
                    application = ApplicationManager.getApplication();
                    // A disposed application will publish no more lifecycle events, so the
                    // runnable is run directly on the calling thread instead.
                    if (application.isDisposed()) {
                        runnable.run();
                        return;
                    }
                }
                // The listener, not this method, decides when the runnable runs; this method
                // returns right after subscribing.
                application.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC, new RunOnExitListener(runnable));
                return;
            }
        }
        // application not available yet: try again later
        Scheduler.schedule(3000L, () -> {
            long seed2 = 0x2103e9b1e8d5L ^ 0x7397d3804e54L;
            // The retry rebuilds its seed from a fixed constant, so later attempts do not depend
            // on the caller's seed.
            runLater(runnable, (char)(seed2 >>> 48), ((seed2 << 16) >>> 16));
        }, seed);
    }
    
    
    /**
     * Runs the runnable on the event dispatch thread and waits, returning false when it was
     * skipped because a modal dialog was showing and true otherwise.
     */
    public static boolean runOnEdtWait(long seed, Runnable runnable) {
        try {
            // The holder starts at TRUE so a run that is not skipped needs no write; only the skip
            // path stores FALSE.
            ValueRef<Boolean> runnableCompleted = new ValueRef<>(Boolean.TRUE);
            // invokeAndWaitIfNeeded blocks the calling thread until the lambda finishes, or runs
            // it in place when already on the event thread, so the holder is final before it is
            // read below.
            EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                try {
                    long lambdaSeed = 79629392318990L;
                    int[] keys = getSessionKeys();
                    Application application = ApplicationManager.getApplication();
                    // a modal dialog is showing: skip the runnable and report it
                    if (application != null && ModalityState.current().dominates(ModalityState.nonModal())) {
                        // The FALSE value is stored through a method resolved by key and invoked
                        // on the holder.
                        Object[] setArgs = ReflectionHelper.args(Boolean.FALSE);
                        Method setMethod = ReflectionHelper.findMethod(-7905638547903990276L, lambdaSeed);
                        try {
                            setMethod.invoke(runnableCompleted, setArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (keys != null) {
                            return;
                        }
                    }
                    runnable.run();
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            Object[] getArgs = ReflectionHelper.noArgs();
            // The completion flag is read back from the holder through a method resolved by key
            // with the caller's seed, which must resolve to a no-argument method returning a
            // Boolean.
            Method getMethod = ReflectionHelper.findMethod(-2288239587836621069L, seed);
            Object result;
            try {
                result = getMethod.invoke(runnableCompleted, getArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Exceptions thrown by the runnable propagate out of the wait and through rethrow
            // instead of producing a false result.
            return (Boolean) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    
    /**
     * Always throws IllegalArgumentException; errorCode 1 and 2 pick their own third argument for
     * the formatted message, and any other value, including 0 from whenAppReady, picks the default
     * one.
     */
    private static void throwNullArgument(int errorCode) {
        long seed = 75770412466959L;
        int[] keys = getSessionKeys();
        // The format string and its first two arguments are decoded with a fixed seed, so the
        // message does not depend on any caller.
        String message = decryptString(1400614020 - (char)-21198, -1400614020 - -(char)-14019, (int)seed);
        Object[] params = new Object[3];
        params[0] = decryptString(1400614020 - (char)-21193, -1400614020 - -(char)-13136, (int)seed);
        params[1] = decryptString(1400614020 - (char)-21192, 1400482950 + (char)-3685, (int)seed);
        // With null session keys the third argument stays null in the argument array passed to
        // String.format.
        if (keys != null) {
            switch (errorCode) {
                case 1:
                    params[2] = decryptString(1400614020 - (char)-21194,  -1400482950 + -(char)-7145, (int)seed);
                    break;
                case 2:
                    params[2] = decryptString(1400614020 - (char)-21189, 1400482950 + (char)-1916, (int)seed);
                    break;
                default:
                    params[2] = decryptString(1400614020 - (char)-21195,  -1400482950 + -(char)-10963, (int)seed);
                    break;
            }
        }
        throw new IllegalArgumentException(String.format(message, params));
    }
    
    /**
     * Shared by every method in the class; the static initializer sets it to a five-element array,
     * and because this field has no initializer of its own, that assignment is not overwritten.
     */
    private static int[] sessionKeys;
    /**
     * Callers can replace the array, and a null value switches many branches above to their
     * alternative paths.
     */
    public static void setSessionKeys(int[] keys) {
        sessionKeys = keys;
    }
    
    /**
     * Returns the live array, not a copy, so callers see and can change the same elements.
     */
    public static int[] getSessionKeys() {
        return sessionKeys;
    }
    private static final String[] stringTable;
    private static final String[] stringCache;
    
    // decodes the encrypted string table in two blocks of length-prefixed chunks
    static {
        // The table holds 21 entries, the same as the cache size below; decryptString indexes both
        // with one index.
        String[] table = new String[21];
        int count = 0;
        // A fresh zeroed array is installed as the session keys before decoding starts, so every
        // method later sees a non-null value unless setSessionKeys replaces it.
        int[] keys = new int[5];
        String data = "";
        int dataLength = data.length();
        setSessionKeys(keys);
        char chunkLength = 0xb;
        // Starting at -1 lets the increment at the top of each pass land on the first character of
        // a chunk, skipping the length character that precedes every chunk after the first.
        int position = -1;
        int xorKey = 0xb;
        boolean lastBlock = false;
        while (true) {
            position++;
            // Each chunk is chunkLength characters starting at position; a chunk reaching past the
            // end of data throws StringIndexOutOfBoundsException during class initialization.
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int length = chars.length;
            int index = 0;
            // the first character is decoded before the length is checked
            do {
                // The key for character i is xorKey combined with one of seven constants chosen by
                // i mod 7, so characters 0, 7 and 14 share the same key.
                chars[index] ^= (xorKey ^ (index % 7 == 0 ? 0x64 : index % 7 == 1 ? 0xd : index % 7 == 2 ? 0x1a : index % 7 == 3 ? 0x20 : index % 7 == 4 ? 0x4b : index % 7 == 5 ? 0x21 : 0x31));
                index++;
            } while (index < length);
            // Entries are stored in decoding order and interned, so the table index of a string
            // equals its position across both blocks.
            table[count++] = new String(chars).intern();
            // After the chunk, position points at the character holding the next chunk's length;
            // with the first length 11 starting at 0, the next length sits at 11 and the next
            // chunk starts at 12.
            position += chunkLength;
            // While data remains, the next length is read from that character; once a block is
            // used up, either the loop ends or the second block starts.
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            // The second block resets the state with its own first chunk length 0x27 and xorKey
            // 0x46, and lastBlock makes its end stop the loop.
            data = "";
            dataLength = data.length();
            chunkLength = 0x27;
            position = -1;
            xorKey = 0x46;
            lastBlock = true;
        }
        // The table keeps the first-stage result; the per-entry decoding in decryptString is
        // deferred until a string is requested.
        stringTable = table;
        // One cache slot per table entry, all null until decryptString fills them.
        stringCache = new String[0x15];
    }

    // lazily decrypts and caches one entry of the string table
    private static String decryptString(int indexKey, int maskKey, int seed) {
        // Only the low 16 bits of the combined value form the index, which must fall within 0 to
        // 20 or the array access throws; each call site pairs its first argument with a seed that
        // yields its intended entry.
        int index = (indexKey ^ seed ^ 0xfffffc52) & 0xffff;
        // The cache is keyed by index alone, so the first decoding of an entry fixes its result
        // and later calls with different maskKey or seed values return the cached string.
        if (stringCache[index] == null) {
            char[] chars = stringTable[index].toCharArray();
            int mask;
            // The mask comes from the low byte of the still-encoded first character, looked up in
            // a 256-way switch whose default covers value 255.
            switch (chars[0] & 0xff) {
                case 0: mask = 9; break;
                case 1: mask = 64; break;
                case 2: mask = 2; break;
                case 3: mask = 21; break;
                case 4: mask = 172; break;
                case 5: mask = 37; break;
                case 6: mask = 220; break;
                case 7: mask = 193; break;
                case 8: mask = 218; break;
                case 9: mask = 250; break;
                case 10: mask = 149; break;
                case 11: mask = 87; break;
                case 12: mask = 121; break;
                case 13: mask = 53; break;
                case 14: mask = 110; break;
                case 15: mask = 89; break;
                case 16: mask = 156; break;
                case 17: mask = 50; break;
                case 18: mask = 221; break;
                case 19: mask = 191; break;
                case 20: mask = 186; break;
                case 21: mask = 239; break;
                case 22: mask = 88; break;
                case 23: mask = 78; break;
                case 24: mask = 167; break;
                case 25: mask = 134; break;
                case 26: mask = 15; break;
                case 27: mask = 114; break;
                case 28: mask = 75; break;
                case 29: mask = 237; break;
                case 30: mask = 137; break;
                case 31: mask = 131; break;
                case 32: mask = 192; break;
                case 33: mask = 203; break;
                case 34: mask = 229; break;
                case 35: mask = 201; break;
                case 36: mask = 209; break;
                case 37: mask = 80; break;
                case 38: mask = 39; break;
                case 39: mask = 104; break;
                case 40: mask = 72; break;
                case 41: mask = 77; break;
                case 42: mask = 63; break;
                case 43: mask = 205; break;
                case 44: mask = 100; break;
                case 45: mask = 125; break;
                case 46: mask = 225; break;
                case 47: mask = 189; break;
                case 48: mask = 103; break;
                case 49: mask = 223; break;
                case 50: mask = 6; break;
                case 51: mask = 228; break;
                case 52: mask = 5; break;
                case 53: mask = 245; break;
                case 54: mask = 247; break;
                case 55: mask = 97; break;
                case 56: mask = 200; break;
                case 57: mask = 4; break;
                case 58: mask = 111; break;
                case 59: mask = 216; break;
                case 60: mask = 153; break;
                case 61: mask = 178; break;
                case 62: mask = 24; break;
                case 63: mask = 161; break;
                case 64: mask = 241; break;
                case 65: mask = 242; break;
                case 66: mask = 190; break;
                case 67: mask = 249; break;
                case 68: mask = 55; break;
                case 69: mask = 59; break;
                case 70: mask = 10; break;
                case 71: mask = 27; break;
                case 72: mask = 227; break;
                case 73: mask = 183; break;
                case 74: mask = 210; break;
                case 75: mask = 142; break;
                case 76: mask = 177; break;
                case 77: mask = 151; break;
                case 78: mask = 195; break;
                case 79: mask = 154; break;
                case 80: mask = 251; break;
                case 81: mask = 135; break;
                case 82: mask = 108; break;
                case 83: mask = 105; break;
                case 84: mask = 12; break;
                case 85: mask = 146; break;
                case 86: mask = 71; break;
                case 87: mask = 136; break;
                case 88: mask = 79; break;
                case 89: mask = 238; break;
                case 90: mask = 235; break;
                case 91: mask = 48; break;
                case 92: mask = 74; break;
                case 93: mask = 184; break;
                case 94: mask = 234; break;
                case 95: mask = 147; break;
                case 96: mask = 212; break;
                case 97: mask = 85; break;
                case 98: mask = 76; break;
                case 99: mask = 7; break;
                case 100: mask = 236; break;
                case 101: mask = 86; break;
                case 102: mask = 188; break;
                case 103: mask = 127; break;
                case 104: mask = 67; break;
                case 105: mask = 22; break;
                case 106: mask = 253; break;
                case 107: mask = 113; break;
                case 108: mask = 132; break;
                case 109: mask = 138; break;
                case 110: mask = 29; break;
                case 111: mask = 51; break;
                case 112: mask = 66; break;
                case 113: mask = 81; break;
                case 114: mask = 16; break;
                case 115: mask = 90; break;
                case 116: mask = 150; break;
                case 117: mask = 181; break;
                case 118: mask = 101; break;
                case 119: mask = 54; break;
                case 120: mask = 133; break;
                case 121: mask = 213; break;
                case 122: mask = 47; break;
                case 123: mask = 159; break;
                case 124: mask = 194; break;
                case 125: mask = 19; break;
                case 126: mask = 214; break;
                case 127: mask = 70; break;
                case 128: mask = 93; break;
                case 129: mask = 169; break;
                case 130: mask = 143; break;
                case 131: mask = 61; break;
                case 132: mask = 196; break;
                case 133: mask = 115; break;
                case 134: mask = 197; break;
                case 135: mask = 117; break;
                case 136: mask = 170; break;
                case 137: mask = 62; break;
                case 138: mask = 118; break;
                case 139: mask = 206; break;
                case 140: mask = 162; break;
                case 141: mask = 120; break;
                case 142: mask = 163; break;
                case 143: mask = 116; break;
                case 144: mask = 119; break;
                case 145: mask = 122; break;
                case 146: mask = 13; break;
                case 147: mask = 171; break;
                case 148: mask = 49; break;
                case 149: mask = 91; break;
                case 150: mask = 98; break;
                case 151: mask = 96; break;
                case 152: mask = 44; break;
                case 153: mask = 182; break;
                case 154: mask = 33; break;
                case 155: mask = 46; break;
                case 156: mask = 126; break;
                case 157: mask = 148; break;
                case 158: mask = 8; break;
                case 159: mask = 107; break;
                case 160: mask = 252; break;
                case 161: mask = 158; break;
                case 162: mask = 164; break;
                case 163: mask = 141; break;
                case 164: mask = 128; break;
                case 165: mask = 17; break;
                case 166: mask = 99; break;
                case 167: mask = 68; break;
                case 168: mask = 45; break;
                case 169: mask = 204; break;
                case 170: mask = 254; break;
                case 171: mask = 174; break;
                case 172: mask = 144; break;
                case 173: mask = 155; break;
                case 174: mask = 145; break;
                case 175: mask = 95; break;
                case 176: mask = 35; break;
                case 177: mask = 92; break;
                case 178: mask = 199; break;
                case 179: mask = 41; break;
                case 180: mask = 219; break;
                case 181: mask = 30; break;
                case 182: mask = 18; break;
                case 183: mask = 175; break;
                case 184: mask = 179; break;
                case 185: mask = 160; break;
                case 186: mask = 94; break;
                case 187: mask = 84; break;
                case 188: mask = 25; break;
                case 189: mask = 34; break;
                case 190: mask = 82; break;
                case 191: mask = 157; break;
                case 192: mask = 83; break;
                case 193: mask = 165; break;
                case 194: mask = 168; break;
                case 195: mask = 215; break;
                case 196: mask = 180; break;
                case 197: mask = 31; break;
                case 198: mask = 248; break;
                case 199: mask = 102; break;
                case 200: mask = 36; break;
                case 201: mask = 211; break;
                case 202: mask = 240; break;
                case 203: mask = 232; break;
                case 204: mask = 185; break;
                case 205: mask = 112; break;
                case 206: mask = 56; break;
                case 207: mask = 230; break;
                case 208: mask = 58; break;
                case 209: mask = 42; break;
                case 210: mask = 124; break;
                case 211: mask = 14; break;
                case 212: mask = 40; break;
                case 213: mask = 65; break;
                case 214: mask = 207; break;
                case 215: mask = 32; break;
                case 216: mask = 0; break;
                case 217: mask = 246; break;
                case 218: mask = 176; break;
                case 219: mask = 73; break;
                case 220: mask = 187; break;
                case 221: mask = 123; break;
                case 222: mask = 52; break;
                case 223: mask = 140; break;
                case 224: mask = 255; break;
                case 225: mask = 57; break;
                case 226: mask = 166; break;
                case 227: mask = 1; break;
                case 228: mask = 109; break;
                case 229: mask = 224; break;
                case 230: mask = 130; break;
                case 231: mask = 129; break;
                case 232: mask = 43; break;
                case 233: mask = 217; break;
                case 234: mask = 244; break;
                case 235: mask = 11; break;
                case 236: mask = 173; break;
                case 237: mask = 233; break;
                case 238: mask = 198; break;
                case 239: mask = 231; break;
                case 240: mask = 69; break;
                case 241: mask = 60; break;
                case 242: mask = 208; break;
                case 243: mask = 243; break;
                case 244: mask = 222; break;
                case 245: mask = 152; break;
                case 246: mask = 3; break;
                case 247: mask = 23; break;
                case 248: mask = 139; break;
                case 249: mask = 202; break;
                case 250: mask = 38; break;
                case 251: mask = 26; break;
                case 252: mask = 20; break;
                case 253: mask = 106; break;
                case 254: mask = 226; break;
                default: mask = 28; break;
            }
            // Both per-parity keys start from maskKey XOR seed, so the same entry decodes
            // differently under a different pair.
            int mixed = maskKey ^ seed;
            // The low byte minus the mask is wrapped into 0 to 255; for example a low byte of 16
            // and mask 37 give -21, which becomes 235.
            int evenKey = (mixed & 0xff) - mask;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The second byte, shifted down and reduced by the same mask, gives the starting key
            // for odd positions, wrapped the same way.
            int oddKey = ((mixed & 0xffff) >>> 8) - mask;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate running keys, so each character's key depends
            // only on earlier decoded characters of the same parity and decoding must go left to
            // right.
            for (int i = 0; i < chars.length; i++) {
                if ((i % 2) == 0) {
                    chars[i] ^= evenKey;
                    // The key is rotated right by three within one byte and mixed with the
                    // just-decoded character; for example key 0x01 rotates to 0x20 before that
                    // XOR.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] ^= oddKey;
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interning makes repeated lookups of the same entry return the identical String
            // instance.
            stringCache[index] = new String(chars).intern();
        }
        return stringCache[index];
    }

    /**
     * The unchecked cast to the inferred type lets any Throwable, checked or not, leave a method
     * without a throws clause; it never returns, so callers write throw rethrow(t) to satisfy the
     * compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }
}
