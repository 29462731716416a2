/*
 * Keeps the signed-in account identity in memory and in IDE preferences, where each stored value
 * passes through xorBytes and a coder resolved at runtime. The constructor loads the identity from
 * preferences, and setIdentity and logout change the volatile field and the stored entries
 * together. listAccounts, fetchAccountName, resolveIdentity and requestIdentity each schedule a
 * task on the application executor. That task completes a CompletableFuture through reflective
 * calls, and the future comes back to the caller wrapped in an AccessTokenHolder with a fallback.
 * Methods and strings are reached through CallResolver lookups and decodeString, whose tables the
 * static initializer fills before any member can use them.
 */
package com.plugin.ide.core.license;

import com.intellij.ide.Prefs;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.K.K.LicenseServerException;
import com.jetbrains.K.K.SignInAccount;
import com.jetbrains.K.K.SignInSettings;
import com.jetbrains.ls.responses.ObtainUserIdResponse;
import com.jetbrains.ls.responses.ResponseCode;
import com.K.i.e.license.ConsentSource;
import com.K.i.e.license.Flags;
import com.plugin.ide.core.Account;
import com.plugin.ide.core.AppContext;
import com.K.i.e.notifications.AccountInfo;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountContext {

    /**
     * Remote account client given by the caller; it answers name lookups and account requests, and
     * it is told about logouts.
     */
    private final AuthClient client;
    /**
     * Volatile because background tasks write it through applyAccount while other threads read it;
     * logout resets it to AccountInfo.EMPTY instead of null.
     */
    private volatile @NotNull AccountInfo identity;
    /**
     * Every string-to-byte conversion in encrypt, decrypt and the key setup uses this charset, so
     * stored values only decode when both directions agree on it.
     */
    private static final Charset charset;

    /**
     * Repeating key that xorBytes applies byte by byte; it is built once in the static initializer
     * from a decoded string.
     */
    private static final byte[] xorKey;

    static {
        // Only the low 32 bits matter: it is cast to int and passed as the salt when xorKey is
        // decoded.
        long seed = 111053249769731L;
        // Holds 22 entries; decodeString indexes both this array and decodedCache with its
        // computed slot, so every slot it asks for must be below 22.
        String[] strings = new String[22];
        int j = 0;
        String s = "";
        int i = "".length();
        // Starts at -1 because substring below pre-increments it, which skips the length character
        // in front of each chunk.
        int offset = -1;
        // Length of the first chunk; the length of each later chunk is read from the character
        // just after the previous chunk.
        int length = '*';
        // XOR key for every chunk of the first block.
        int key = 47;
        boolean lastBlock = false;

        while (true) {

            // After ++offset, offset points at the chunk's first character and offset + length at
            // the character just past its last one.
            String part = s.substring(++offset, offset + length);
            char[] chars = part.toCharArray();

            // every chunk gets at least its first character decoded
            int x = 0;
            do {
                // Each character is XORed with the block key and with one of seven fixed values
                // picked by position mod 7; at position 9, 9 % 7 == 2, so the mask in the first
                // block is 47 ^ 111 = 64.
                int c = chars[x] ^ (key ^
                (x % 7 == 0 ? 41 : x % 7 == 1 ? 35 :
                x % 7 == 2 ? 111 : x % 7 == 3 ? 125 :
                x % 7 == 4 ? 87 : x % 7 == 5 ? 50 : 62));
                chars[x] = (char) c;
                x++;
            } while (x < chars.length);

            // store decoded string
            strings[j++] = new String(chars).intern();
            // Moving offset past the chunk lands on the next length character; once offset reaches
            // i the current block is used up.
            if ((offset += length) < i) {
                length = s.charAt(offset);
                continue;
            }
            // The loop runs over at most two blocks: the first pass sets lastBlock and restarts,
            // the second pass ends here.
            if (lastBlock) {
                break;
            }

            // the second block is decoded with another key
            s = "";
            i = "".length();
            // First chunk length of the second block; later lengths again come from the data
            // itself.
            length = '\u0019';
            offset = -1;
            key = 32;
            lastBlock = true;
        }

        // Assigned only after the loop, so decodeString sees a filled array; decodedCache gets one
        // slot per entry, and each slot starts null, meaning not yet decoded.
        encodedStrings = strings;
        decodedCache = new String[strings.length];

        charset = StandardCharsets.UTF_8;
        // Has to come after encodedStrings and decodedCache are assigned, because decodeString
        // reads both of them, and after charset is set, because getBytes uses it.
        xorKey = decodeString(-1719638400 - -19665, -1719638400 - -32584, (int) seed)
                .getBytes(charset);
    }

    /**
     * Reads the stored identity once, at construction; later changes reach this instance only
     * through setIdentity or logout.
     */
    public AccountContext(AuthClient client) {
        this.client = client;
        this.identity = loadIdentity();
    }

    /**
     * Prefers an identity parsed from the stored token. When Flags.strict() holds and parsing
     * gives null, because the token is absent or yields nothing, it falls back to a record built
     * from the stored name and id. When strict does not hold, the token is parsed even if it is
     * null, and whatever results is returned.
     */
    public static AccountInfo loadIdentity() {
        boolean flagCheck = Flags.strict();
        String token = readStoredToken();

        AccountInfo parsed = (!flagCheck || token != null)
            ? Account.infoFromToken(token)
            : null;

        if (!flagCheck) {
            return parsed;
        }

        return parsed != null
            ? parsed
            : AccountInfo.create(readStoredName(), readStoredId());
    }

    public AuthClient getClient() {
        return client;
    }

    /**
     * Judges sign-in by the id alone, so an identity that has a name or token but no id counts as
     * absent.
     */
    public boolean hasIdentity() {
        return identity.getId() != null;
    }

    public @NotNull AccountInfo getIdentity() {
        return identity;
    }

    /**
     * Returns at once with a holder over the future, while the work runs on the app executor
     * through an executor method that is resolved at runtime. The task completes the future with
     * the fetched value. On any Throwable it completes it instead with a fallback value from
     * another resolved call, so the future is completed on both paths. The supplier given to
     * AccessTokenHolder.of gets its list from a further resolved call.
     */
    public @NotNull AccessTokenHolder<List<SignInAccount>> listAccounts() {
        long lookupKey = 112877993626697L;
        CompletableFuture<List<SignInAccount>> future = new CompletableFuture<>();
        ExecutorService executorService = AppExecutorUtil.getAppExecutorService();

        invoke(executorService, CallResolver.args((Runnable) () -> {
            long taskKey = 82359678892580L;
            try {
                // The argument is taskKey XORed with a constant, the same pattern every task in
                // this class uses to key its first resolved lookup.
                Object source = invoke(null, CallResolver.args(taskKey ^ 0xce9aa8d673fL),
                    CallResolver.method(8826332581394593982L, taskKey));
                Object value = invoke(source, CallResolver.noArgs(),
                    CallResolver.method(8826210905830019911L, taskKey));
                invoke(future, CallResolver.args(value),
                    CallResolver.method(8796485445470640087L, taskKey));
            } catch (Throwable error) {
                Object fallback = invoke(null, CallResolver.noArgs(),
                    CallResolver.method(8819873383035329025L, taskKey));
                invoke(future, CallResolver.args(fallback),
                    CallResolver.method(8796485445470640087L, taskKey));
            }
        }), CallResolver.method(-8323605621261033301L, lookupKey));

        return AccessTokenHolder.of(
            future, () -> (List<SignInAccount>) invoke(null, CallResolver.noArgs(),
                CallResolver.method(-1954141704364047226L, 79724294694051L))
        );
    }

    /**
     * Without a stored token there is nothing to ask, so a holder already completed with null is
     * returned and no task is scheduled.
     */
    public @NotNull AccessTokenHolder<String> fetchAccountName() {
        long lookupKey = 79128213148812L;
        // The token is read once, before scheduling, so the task sends this value even if logout
        // replaces the identity while the task waits.
        String token = identity.getToken();
        if (token == null) {
            return AccessTokenHolder.completed(null);
        }

        // Carries a holder, because client.fetchName returns one; flatten below merges the two
        // levels, and its supplier gives null as the fallback.
        CompletableFuture<AccessTokenHolder<String>> future = new CompletableFuture<>();
        ExecutorService executorService = AppExecutorUtil.getAppExecutorService();

        invoke(executorService, CallResolver.args((Runnable) () -> {
            long taskKey = 81322922913911L;
            try {
                String context = (String) invoke(null, CallResolver.args(taskKey ^ 0x4fda71eb5db9L),
                    CallResolver.method(-5751442539634053793L, taskKey));
                invoke(future, CallResolver.args(client.fetchName(context, token)),
                    CallResolver.method(-5746478803138241148L, taskKey));
            } catch (Throwable error) {
                // On failure the future still completes, with a holder already resolved to null,
                // so callers get null rather than an exception.
                invoke(future, CallResolver.args(AccessTokenHolder.completed(null)),
                    CallResolver.method(-5746478803138241148L, taskKey));
            }
        }), CallResolver.method(6105119228865902702L, lookupKey));

        return AccessTokenHolder.flatten(future, () -> {
            return null;
        });
    }

    /**
     * Requests an account with the fifth argument true and passes applyAccount as the callback, so
     * a successful sign-in also updates and stores the identity. The settings object supplies four
     * strings, which go to requestAccount in the order read. The outer future is flattened with
     * AsyncResult::cancelled as the fallback, and each result is then mapped from Account to
     * AccountInfo.
     */
    public @NotNull AccessTokenHolder<AsyncResult<AccountInfo>> resolveIdentity(
        @Nullable SignInAccount request,
        @NotNull ConsentSource consentSource
    ) {
        long lookupKey = 131182211578526L;
        CompletableFuture<ResultFuture<Account>> future = new CompletableFuture<>();
        ExecutorService executorService = AppExecutorUtil.getAppExecutorService();
        invoke(executorService, CallResolver.args((Runnable) () -> {
            long taskKey = 66083145354803L;
            boolean flagCheck = Flags.passThrough();
            try {
                SignInSettings settings = (SignInSettings) invoke(null, CallResolver.args(taskKey ^ 0x7a145f8d9328L),
                    CallResolver.method(-8184702684092445527L, taskKey));
                String context = (String) invoke(null, CallResolver.args(taskKey ^ 0x3a36286263fdL),
                    CallResolver.method(-8184535206606957797L, taskKey));
                String firstOption = (String) invoke(settings, CallResolver.noArgs(),
                    CallResolver.method(-8184508026107303297L, taskKey));
                String secondOption = (String) invoke(settings, CallResolver.noArgs(),
                    CallResolver.method(-8185004717536834286L, taskKey));
                String thirdOption = (String) invoke(settings, CallResolver.noArgs(),
                    CallResolver.method(-8184923449864542069L, taskKey));
                String fourthOption = (String) invoke(settings, CallResolver.noArgs(),
                    CallResolver.method(-8184805161255984625L, taskKey));
                ResultFuture<Account> pending = client.requestAccount(
                    context,
                    firstOption,
                    secondOption,
                    thirdOption,
                    true,
                    fourthOption,
                    request,
                    this::applyAccount,
                    consentSource
                );

                // an unfinished or unsuccessful request is aborted before it is handed on
                boolean done = pending.isDone();
                // When Flags.passThrough() holds, this check is skipped and the request is handed
                // on untouched; because || stops at !done, get() is reached only for a finished
                // request, so the check never blocks the task.
                if (!flagCheck && (!done || !pending.get().isSuccess())) {
                    pending.abort();
                }
                invoke(future, CallResolver.args(pending),
                    CallResolver.method(-8213419935319514176L, taskKey));
            } catch (Throwable error) {
                // Errors become a ResultFuture wrapping a failed AsyncResult, so the outer future
                // always holds the same type and the mapping below still applies.
                invoke(future, CallResolver.args(new ResultFuture<>(AsyncResult.failure(error), null)),
                    CallResolver.method(-8213419935319514176L, taskKey));
            }
        }), CallResolver.method(4227627912110741116L, lookupKey));

        return AccessTokenHolder.map(
            AccessTokenHolder.flatten(future, AsyncResult::cancelled),
            result -> result.map(account -> {
                boolean flagCheck = Flags.passThrough();
                // With passThrough off, a null account maps to null instead of calling getInfo.
                return !flagCheck && account == null ? null : account.getInfo();
            })
        );
    }

    /**
     * Same flow as resolveIdentity, with these differences: the fifth argument is false, the
     * account is mapped to its AccountInfo inside the task, and nothing is aborted. The returned
     * holder falls back to a ResultFuture carrying a cancelled result.
     */
    public @NotNull AccessTokenHolder<ResultFuture<AccountInfo>> requestIdentity(
        @Nullable SignInAccount request,
        @NotNull ConsentSource consentSource
    ) {
        long lookupKey = 2505267354956L;
        CompletableFuture<ResultFuture<AccountInfo>> future = new CompletableFuture<>();
        ExecutorService executorService = AppExecutorUtil.getAppExecutorService();
        invoke(executorService, CallResolver.args((Runnable) () -> {
            long taskKey = 36388576311773L;
            try {
                SignInSettings settings = (SignInSettings) invoke(null, CallResolver.args(taskKey ^ 0x671611c024c6L),
                    CallResolver.method(4144443362746202951L, taskKey));
                String context = (String) invoke(null, CallResolver.args(taskKey ^ 0x2734662fd413L),
                    CallResolver.method(4144628415113078005L, taskKey));
                String firstOption = (String) invoke(settings, CallResolver.noArgs(),
                    CallResolver.method(4144671005820312977L, taskKey));
                String secondOption = (String) invoke(settings, CallResolver.noArgs(),
                    CallResolver.method(4145308993069234940L, taskKey));
                String thirdOption = (String) invoke(settings, CallResolver.noArgs(),
                    CallResolver.method(4145372685943349093L, taskKey));
                String fourthOption = (String) invoke(settings, CallResolver.noArgs(),
                    CallResolver.method(4145464571039061473L, taskKey));
                ResultFuture<AccountInfo> mapped = client.requestAccount(
                    context,
                    firstOption,
                    secondOption,
                    thirdOption,
                    false,
                    fourthOption,
                    request,
                    this::applyAccount,
                    consentSource
                ).map(account -> {
                    // Under the strict flag a null account maps to null instead of calling
                    // getInfo.
                    boolean flagCheck = Flags.strict();
                    return flagCheck && account == null
                        ? null
                        : account.getInfo();
                });

                invoke(future, CallResolver.args(mapped),
                    CallResolver.method(4173164598627046446L, taskKey));
            } catch (Throwable error) {
                invoke(future, CallResolver.args(new ResultFuture<>(AsyncResult.failure(error), null)),
                    CallResolver.method(4173164598627046446L, taskKey));
            }
        }), CallResolver.method(2124001548209893806L, lookupKey));

        return AccessTokenHolder.of(future, () -> {
            return new ResultFuture<>(AsyncResult.cancelled(), null);
        });
    }

    /**
     * Callback handed to requestAccount; a null account leaves the current identity and the stored
     * preferences unchanged.
     */
    private void applyAccount(Account account) {
        if (account != null) {
            setIdentity(account.getInfo());
        }
    }

    /**
     * Under Flags.strict() a null account is ignored, and a non-null one replaces the in-memory
     * identity before it is written to preferences. After storing, the app context is refreshed if
     * it is available, so anything reading from it sees the new account.
     */
    public void setIdentity(AccountInfo account) {
        boolean flagCheck = Flags.strict();

        if (flagCheck) {
            if (account == null) {
                return;
            }
            identity = account;
        }

        storeIdentity(
            account.getId(),
            account.getName(),
            account.getToken());

        if (AppContext.isAvailable()) {
            AppContext appContext = AppContext.getInstance();
            // Under the strict flag a missing instance is skipped instead of refreshed.
            if (flagCheck && appContext == null) {
                return;
            }
            appContext.refresh();
        }
    }

    /**
     * Blocking login. On success it builds an identity from the email and the returned user id,
     * stores it through setIdentity and returns it. Every other path ends in the throw at the
     * bottom, carrying a warning built from a decoded prefix.
     */
    @Deprecated(forRemoval = true)
    public @NotNull AccountInfo login(String email, String password) throws Exception {
        long lookupKey = 91481860191223L;
        // Derived key passed as the third argument of the user-id request.
        long requestKey = lookupKey ^ 0x4463fdb6b29eL;
        Bootstrap.ensureInitialized();

        boolean flagCheck = Flags.strict();

        String warning;
        IOException failure = null;

        try {
            if (flagCheck && email == null) {
                // A null email skips the server call and goes straight to the final throw with a
                // decoded message.
                warning = decodeString(-943179720 - 18059, -943179720 - 20440, (int) lookupKey);
            } else {
                // Under the strict flag a null password is sent as an empty string.
                password = (flagCheck && password == null) ? "" : password;

                ObtainUserIdResponse response = (ObtainUserIdResponse) invokeChecked(null,
                    CallResolver.args(email, password, requestKey),
                    CallResolver.method(-5499944889433173465L, lookupKey));
                // Success means the response code equals a constant read from a static field; only
                // then is the user id read.
                if (flagCheck
                    && (ResponseCode) invokeChecked(response, CallResolver.noArgs(),
                        CallResolver.method(-5492098358320244462L, lookupKey))
                    == (ResponseCode) CallResolver.field(-5491881845054468138L, lookupKey).get(null)) {
                    String userId = (String) invokeChecked(response, CallResolver.noArgs(),
                        CallResolver.method(-5500012004150097245L, lookupKey));
                    if (userId != null) {
                        AccountInfo account = AccountInfo.create(email, userId);
                        setIdentity(account);
                        return account;
                    }
                    // A success code that arrives without a user id still counts as a failure.
                    warning = decodeString(-943179720 - 18060, 943179720 + (char) -22728, (int) lookupKey);
                } else {
                    // Any other code appends the server's own error message to a decoded prefix.
                    String errorMessage = (String) invokeChecked(response, CallResolver.noArgs(),
                        CallResolver.method(-5491971502980725593L, lookupKey));
                    warning = decodeString(-943179720 - 18057, -943179720 + -(char) -18853, (int) lookupKey) + errorMessage;
                }
            }
        } catch (IOException e) {
            // Kept so that the final throw can attach it as the cause.
            failure = e;
            warning = failure.getMessage();
            warning = decodeString(-943179720 - 18058, 943179720 + (char) -26674, (int) lookupKey) + warning;
        } catch (LicenseServerException e) {
            // Becomes a plain Exception with a prefixed message and no cause attached.
            warning = e.getMessage();
            warning = decodeString(-943179720 - 18063, 943179720 + (char) -27488, (int) lookupKey) + warning;
        }

        if (!flagCheck) {
            throw failure;
        }
        // I/O failures are rethrown as IOException with the original as the cause; the other paths
        // throw a plain Exception carrying the warning.
        if (failure != null) {
            throw new IOException(warning, failure);
        } else {
            throw new Exception(warning);
        }
    }

    public void logout() {
        // Captured before clearing, so that the client still receives the token that was in use.
        String priorToken = identity.getToken();
        // Memory is cleared first, then the three stored entries, and the client is told last.
        identity = AccountInfo.EMPTY;
        Prefs.remove(idKey());
        Prefs.remove(nameKey());
        Prefs.remove(tokenKey());
        client.logout(priorToken);
    }

    /**
     * Gives null when the preference is absent, because decrypt passes null through on both of its
     * branches.
     */
    private static @Nullable String readStoredName() {
        return decrypt(Prefs.get(nameKey(), null));
    }

    private static @Nullable String readStoredId() {
        return decrypt(Prefs.get(idKey(), null));
    }

    private static @Nullable String readStoredToken() {
        return decrypt(Prefs.get(tokenKey(), null));
    }

    /**
     * The id is always written. Under the strict flag the name and token are written only when
     * non-null. A null token removes the stored one, so loadIdentity cannot reload a stale token,
     * while a null name leaves any earlier stored name in place.
     */
    private static void storeIdentity(String id, String name, String token) {
        boolean flagCheck = Flags.strict();
        Prefs.put(idKey(), encrypt(id));

        if (!flagCheck) {
            Prefs.remove(name);
            return;
        }

        if (name != null) {
            Prefs.put(nameKey(), encrypt(name));
        }

        if (token != null) {
            Prefs.put(tokenKey(), encrypt(token));
            return;
        }

        Prefs.remove(tokenKey());
    }

    /**
     * Preference key names are kept encoded and decoded on each call; decodeString caches them, so
     * only the first call does the decoding work.
     */
    private static String idKey() {
        return decodeString(261222510 - 28636,
        -261222510 - -18290,
        (int) 25954748580557L);
    }

    private static String nameKey() {
        return decodeString(1160624850 + (char) -13747,
        -1160624850 + -(char) -8366,
        (int) 139733626701635L);
    }

    private static String tokenKey() {
        return decodeString(20577990 - 25025, -20577990 - -15486, (int) 119503190613848L);
    }

    // XORs the value with the embedded key, then passes it through an encoder resolved at runtime
    private static String encrypt(String value) {
        long lookupKey = 79532447530183L;
        boolean flagCheck = Flags.passThrough();

        // While Flags.passThrough() holds, values go to preferences as plain text and decrypt
        // returns them unchanged.
        if (flagCheck) {
            return value;
        }
        if (value == null) {
            return null;
        } else {
            Object encoder = invoke(null, CallResolver.noArgs(),
                CallResolver.method(8979248275474524640L, lookupKey));
            // xorBytes changes the array it receives; here that array is a fresh one from
            // getBytes, so the caller's string is not affected.
            byte[] encrypted = (byte[]) invoke(encoder, CallResolver.args(xorBytes(value.getBytes(charset))),
                CallResolver.method(8979304121990974126L, lookupKey));
            return new String(encrypted, charset);
        }
    }

    // reverses encrypt: decodes through a decoder resolved at runtime, then XORs with the embedded key
    static String decrypt(String value) {
        long lookupKey = 100359481773585L;
        boolean flagCheck = Flags.passThrough();

        if (flagCheck) {
            return value;
        }
        if (value == null) {
            return null;
        } else {
            Object decoder = invoke(null, CallResolver.noArgs(),
                CallResolver.method(-3581614406812452409L, lookupKey));
            byte[] decoded = (byte[]) invoke(decoder, CallResolver.args(value.getBytes(charset)),
                CallResolver.method(-3589990552179822381L, lookupKey));
            // The decoded bytes are XORed in place and then read back as UTF-8, undoing the two
            // steps of encrypt in reverse order.
            return new String(xorBytes(decoded), charset);
        }
    }

    /**
     * XORs in place while cycling the key: with a 4-byte key, byte 5 uses key[1] because 5 % 4 ==
     * 1. XOR is its own inverse, so the same call both hides and restores bytes. Empty input comes
     * back at once, and with passThrough on the first pass returns the input unchanged.
     */
    private static byte[] xorBytes(byte[] input) {
        boolean flagCheck = Flags.passThrough();
        byte[] key = xorKey;

        for (int i = 0; i < input.length; i++) {
            if (flagCheck) {
                return input;
            }
            input[i] ^= key[i % key.length];
        }

        return input;
    }

    /**
     * Filled once by the static initializer; decodeString copies each entry with toCharArray and
     * never changes the array.
     */
    private static final String[] encodedStrings;

    /** Calls a method resolved at runtime and rethrows whatever the called method throws. */
    private static Object invoke(Object target, Object[] args, Method method) {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // sneakyThrow never returns; the throw keyword is only there to satisfy the compiler's
            // flow checks.
            throw sneakyThrow(e.getTargetException());
        } catch (IllegalAccessException e) {
            // Access failures are rethrown unchanged as well, without being declared.
            throw sneakyThrow(e);
        }
    }

    /** Same as {@link #invoke}, but lets callers catch the checked exceptions of the called method. */
    private static Object invokeChecked(Object target, Object[] args, Method method) throws Exception {
        return invoke(target, args, method);
    }

    /**
     * Decodes one entry of encodedStrings and caches the result. The slot is (slotBits ^ salt ^
     * 0x425a) & 0xFFFF, so when slotBits ^ salt equals 0x425b the slot is 1. Once a slot is
     * cached, later calls that land on it get the cached string whatever their keyBits.
     */
    private static String decodeString(int slotBits, int keyBits, int salt) {
        int cache = (slotBits ^ salt ^ 0x425a) & 0xFFFF;
        if (decodedCache[cache] != null) {
            return decodedCache[cache];
        }

        String encoded = encodedStrings[cache];
        char[] chars = encoded.toCharArray();
        int index;

        // The low byte of the first encoded character picks a starting key from this table; the
        // cases cover 0 to 254, so only 255 reaches the default, whose -1 becomes 214 below.
        switch (chars[0] & 0xFF) {
            case 0 -> index = 94;
            case 1 -> index = 179;
            case 2 -> index = 213;
            case 3 -> index = 163;
            case 4 -> index = 166;
            case 5 -> index = 68;
            case 6 -> index = 46;
            case 7 -> index = 136;
            case 8 -> index = 225;
            case 9 -> index = 187;
            case 10 -> index = 186;
            case 11 -> index = 185;
            case 12 -> index = 82;
            case 13 -> index = 137;
            case 14 -> index = 2;
            case 15 -> index = 38;
            case 16 -> index = 249;
            case 17 -> index = 127;
            case 18 -> index = 48;
            case 19 -> index = 62;
            case 20 -> index = 234;
            case 21 -> index = 154;
            case 22 -> index = 240;
            case 23 -> index = 58;
            case 24 -> index = 184;
            case 25 -> index = 191;
            case 26 -> index = 23;
            case 27 -> index = 64;
            case 28 -> index = 183;
            case 29 -> index = 255;
            case 30 -> index = 228;
            case 31 -> index = 239;
            case 32 -> index = 143;
            case 33 -> index = 148;
            case 34 -> index = 223;
            case 35 -> index = 129;
            case 36 -> index = 15;
            case 37 -> index = 222;
            case 38 -> index = 16;
            case 39 -> index = 207;
            case 40 -> index = 218;
            case 41 -> index = 101;
            case 42 -> index = 236;
            case 43 -> index = 123;
            case 44 -> index = 63;
            case 45 -> index = 195;
            case 46 -> index = 14;
            case 47 -> index = 168;
            case 48 -> index = 208;
            case 49 -> index = 21;
            case 50 -> index = 158;
            case 51 -> index = 229;
            case 52 -> index = 65;
            case 53 -> index = 144;
            case 54 -> index = 93;
            case 55 -> index = 115;
            case 56 -> index = 176;
            case 57 -> index = 253;
            case 58 -> index = 124;
            case 59 -> index = 42;
            case 60 -> index = 150;
            case 61 -> index = 175;
            case 62 -> index = 170;
            case 63 -> index = 87;
            case 64 -> index = 106;
            case 65 -> index = 250;
            case 66 -> index = 147;
            case 67 -> index = 233;
            case 68 -> index = 35;
            case 69 -> index = 219;
            case 70 -> index = 202;
            case 71 -> index = 118;
            case 72 -> index = 66;
            case 73 -> index = 54;
            case 74 -> index = 110;
            case 75 -> index = 69;
            case 76 -> index = 60;
            case 77 -> index = 198;
            case 78 -> index = 188;
            case 79 -> index = 244;
            case 80 -> index = 5;
            case 81 -> index = 57;
            case 82 -> index = 6;
            case 83 -> index = 98;
            case 84 -> index = 71;
            case 85 -> index = 140;
            case 86 -> index = 18;
            case 87 -> index = 220;
            case 88 -> index = 153;
            case 89 -> index = 59;
            case 90 -> index = 83;
            case 91 -> index = 8;
            case 92 -> index = 237;
            case 93 -> index = 39;
            case 94 -> index = 11;
            case 95 -> index = 251;
            case 96 -> index = 238;
            case 97 -> index = 130;
            case 98 -> index = 242;
            case 99 -> index = 151;
            case 100 -> index = 120;
            case 101 -> index = 91;
            case 102 -> index = 121;
            case 103 -> index = 189;
            case 104 -> index = 36;
            case 105 -> index = 181;
            case 106 -> index = 152;
            case 107 -> index = 52;
            case 108 -> index = 117;
            case 109 -> index = 114;
            case 110 -> index = 142;
            case 111 -> index = 162;
            case 112 -> index = 4;
            case 113 -> index = 99;
            case 114 -> index = 149;
            case 115 -> index = 30;
            case 116 -> index = 246;
            case 117 -> index = 182;
            case 118 -> index = 12;
            case 119 -> index = 171;
            case 120 -> index = 109;
            case 121 -> index = 7;
            case 122 -> index = 75;
            case 123 -> index = 241;
            case 124 -> index = 41;
            case 125 -> index = 178;
            case 126 -> index = 226;
            case 127 -> index = 160;
            case 128 -> index = 192;
            case 129 -> index = 156;
            case 130 -> index = 247;
            case 131 -> index = 203;
            case 132 -> index = 180;
            case 133 -> index = 104;
            case 134 -> index = 50;
            case 135 -> index = 252;
            case 136 -> index = 159;
            case 137 -> index = 96;
            case 138 -> index = 113;
            case 139 -> index = 221;
            case 140 -> index = 26;
            case 141 -> index = 122;
            case 142 -> index = 20;
            case 143 -> index = 45;
            case 144 -> index = 111;
            case 145 -> index = 193;
            case 146 -> index = 103;
            case 147 -> index = 102;
            case 148 -> index = 161;
            case 149 -> index = 215;
            case 150 -> index = 204;
            case 151 -> index = 86;
            case 152 -> index = 37;
            case 153 -> index = 29;
            case 154 -> index = 190;
            case 155 -> index = 79;
            case 156 -> index = 47;
            case 157 -> index = 97;
            case 158 -> index = 24;
            case 159 -> index = 51;
            case 160 -> index = 44;
            case 161 -> index = 206;
            case 162 -> index = 27;
            case 163 -> index = 108;
            case 164 -> index = 116;
            case 165 -> index = 3;
            case 166 -> index = 200;
            case 167 -> index = 125;
            case 168 -> index = 85;
            case 169 -> index = 254;
            case 170 -> index = 88;
            case 171 -> index = 25;
            case 172 -> index = 95;
            case 173 -> index = 128;
            case 174 -> index = 227;
            case 175 -> index = 80;
            case 176 -> index = 9;
            case 177 -> index = 157;
            case 178 -> index = 197;
            case 179 -> index = 90;
            case 180 -> index = 194;
            case 181 -> index = 49;
            case 182 -> index = 169;
            case 183 -> index = 172;
            case 184 -> index = 199;
            case 185 -> index = 164;
            case 186 -> index = 132;
            case 187 -> index = 235;
            case 188 -> index = 173;
            case 189 -> index = 209;
            case 190 -> index = 28;
            case 191 -> index = 81;
            case 192 -> index = 210;
            case 193 -> index = 131;
            case 194 -> index = 196;
            case 195 -> index = 211;
            case 196 -> index = 230;
            case 197 -> index = 112;
            case 198 -> index = 177;
            case 199 -> index = 17;
            case 200 -> index = 167;
            case 201 -> index = 31;
            case 202 -> index = 22;
            case 203 -> index = 72;
            case 204 -> index = 139;
            case 205 -> index = 89;
            case 206 -> index = 19;
            case 207 -> index = 32;
            case 208 -> index = 205;
            case 209 -> index = 34;
            case 210 -> index = 76;
            case 211 -> index = 135;
            case 212 -> index = 53;
            case 213 -> index = 77;
            case 214 -> index = 133;
            case 215 -> index = 243;
            case 216 -> index = 174;
            case 217 -> index = 146;
            case 218 -> index = 232;
            case 219 -> index = 84;
            case 220 -> index = 201;
            case 221 -> index = 145;
            case 222 -> index = 0;
            case 223 -> index = 138;
            case 224 -> index = 126;
            case 225 -> index = 105;
            case 226 -> index = 43;
            case 227 -> index = 165;
            case 228 -> index = 100;
            case 229 -> index = 61;
            case 230 -> index = 107;
            case 231 -> index = 119;
            case 232 -> index = 141;
            case 233 -> index = 67;
            case 234 -> index = 73;
            case 235 -> index = 92;
            case 236 -> index = 212;
            case 237 -> index = 248;
            case 238 -> index = 13;
            case 239 -> index = 217;
            case 240 -> index = 33;
            case 241 -> index = 74;
            case 242 -> index = 216;
            case 243 -> index = 224;
            case 244 -> index = 78;
            case 245 -> index = 155;
            case 246 -> index = 1;
            case 247 -> index = 40;
            case 248 -> index = 10;
            case 249 -> index = 55;
            case 250 -> index = 245;
            case 251 -> index = 56;
            case 252 -> index = 134;
            case 253 -> index = 231;
            case 254 -> index = 70;
            default -> index = -1;
        }

        int key = index == -1 ? 214 : index;
        // keyBits ^ salt seeds two chains: the low 8 bits seed the even positions and the bits
        // above them seed the odd ones, each reduced by key and cut to 8 bits; with 0x1234 and key
        // 0x10, acc0 = 0x24 and acc1 = 0x02.
        int baseA = (keyBits ^ salt) & 0xFF;
        int baseB = (keyBits ^ salt) >>> 8;
        int acc0 = (baseA - key) & 0xFF;
        int acc1 = (baseB - key) & 0xFF;

        // Even and odd positions run separate chains. Each character is XORed with its chain byte,
        // then that byte is rotated right by 3 within 8 bits and mixed with the decoded character,
        // so each output depends on every earlier one in its chain. For example, acc0 = 0x01
        // rotates to 0x20.
        for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
                chars[i] = (char) (chars[i] ^ acc0);
                acc0 = ((acc0 >>> 3) | (acc0 << 5)) ^ chars[i];
                acc0 &= 0xFF;
            } else {
                chars[i] = (char) (chars[i] ^ acc1);
                acc1 = ((acc1 >>> 3) | (acc1 << 5)) ^ chars[i];
                acc1 &= 0xFF;
            }
        }

        // Interned and stored, so later calls for this slot return the same instance without
        // decoding again.
        String decoded = new String(chars).intern();
        decodedCache[cache] = decoded;
        return decoded;
    }

    /**
     * Matches encodedStrings index for index; a null entry marks a slot that has not been decoded
     * yet.
     */
    private static final String[] decodedCache;

    /**
     * Throws any Throwable, checked or not, without declaring it: the cast to T is erased, so the
     * compiler accepts it and the JVM throws the original object. The RuntimeException return type
     * lets callers write throw sneakyThrow(...) so the compiler knows the path ends.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
