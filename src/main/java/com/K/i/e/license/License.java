package com.K.i.e.license;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import com.vendor.plugin.core.LicenseException;
import org.jetbrains.annotations.NotNull;

/**
 * Immutable representation of a license key.
 */
public final class License extends com.app.common.model.BaseModel implements AppReadyCallback {
	
	private final @NotNull String licenseKey;
    private final @NotNull String licensee;
    private final @NotNull Date expiryDate;
    private final @NotNull Date serverDate;
    
    private final LicenseChecker payload;

	/**
	 * Creates and validates a license.
	 *
	 * @param licenseKey License key string
	 * @param licensee   Licensee name
	 * @param expiryDate Expiry date
	 * @throws LicenseException if validation fails
	 */
    public License(@NotNull String licenseKey, @NotNull String licensee, @NotNull Date expiryDate, Date serverDate)
            throws LicenseException {
        long seed = 56085608555560L;
        long keyBits = seed ^ 0x64b2306e6b05L;
        int keyHigh = (int) (keyBits >>> 48);
        long keyLow = keyBits << 16 >>> 16;
        boolean enabled = Flags.enabled();
        this.licenseKey = licenseKey;
        this.licensee = licensee;
        this.expiryDate = expiryDate;
		this.serverDate = serverDate;
		
		Random rnd = new Random(System.nanoTime());
		boolean coin = rnd.nextBoolean();
		
		// The proxy probe runs here when the coin is set, otherwise at the end
		if (coin) 
		{
			boolean rejected = true;
			if (enabled)
			{
				Function lambda = (Function) Proxy.newProxyInstance(null, new Class[]{Function.class}, Lambdas.handler);
				rejected = Boolean.TRUE.equals(new LicenseChecker(lambda.apply(licenseKey)).check(new KeyCheckVisitor()));
			}
			if (rejected)
			{
				throw new LicenseException("");
			}
		}
		
		LicenseChecker checker = new LicenseChecker(licenseKey);
		
		Object eq = checker.check(new KeyCheckVisitor());
		if (enabled)
		{
			if (eq != Boolean.TRUE)
			{
				throw new LicenseException("");
			}
			eq = checker.check(new StringVisitor());
		}
		
		char flags = Codec.checksum(Codec.decrypt(String.valueOf(eq)));
		
		int state = "".charAt(0);
		if (enabled)
		{
			if (state != flags)
			{
				if ("".charAt(0) != flags)
				{
					throw new LicenseException("");
				}
				
				if (!Boolean.TRUE.equals(checker.check(new EqualsVisitor())))
				{
					throw new LicenseException("");
				}
				
				String res = String.valueOf(checker.check(new PrefixVisitor()));
				
				if (!res.startsWith(decode(-1925549370 + -(char) -3732, 1925549370 + (char) -20288, (int) seed)))
				{
					throw new LicenseException("");
				}
				
				int p1 = res.indexOf(':', decode(-1925549370 + -(char) -3733, -1925549370 + -(char) -26166, (int) seed).length());
				if(p1 <= decode(-1925549370 + -(char) -3733, -1925549370 + -(char) -26166, (int) seed).length())
				{
					throw new LicenseException("");
				}

				Object[] decoderArgs = MethodRegistry.noArgs();
				Method decoderFactory = MethodRegistry.find(7211732910794606147L, seed);
				Object decoder;
				try {
					decoder = decoderFactory.invoke(null, decoderArgs);
				} catch (InvocationTargetException e) {
					throw sneakyThrow(e.getTargetException());
				} catch (IllegalAccessException e) {
					throw sneakyThrow(e);
				}
				
				Object[] decodeArgs = MethodRegistry.args(res.substring(decode(-1925549370 + -(char) -3733, -1925549370 + -(char) -26166, (int) seed).length(), p1).getBytes(StandardCharsets.UTF_8));
				Method decodeMethod = MethodRegistry.find(7211567959302773482L, seed);
				byte[] input;
				try {
					input = (byte[]) decodeMethod.invoke(decoder, decodeArgs);
				} catch (InvocationTargetException e) {
					throw sneakyThrow(e.getTargetException());
				} catch (IllegalAccessException e) {
					throw sneakyThrow(e);
				}
				
				Object[] verifyArgs = MethodRegistry.args(new Decryptor(this, input), SecretProvider.secret().getBytes(StandardCharsets.UTF_8), (char) keyHigh, keyLow);
				Method verifier = MethodRegistry.find(7211809036044371302L, seed);
				boolean verify;
				try {
					verify = (Boolean) verifier.invoke(null, verifyArgs);
				} catch (InvocationTargetException e) {
					throw sneakyThrow(e.getTargetException());
				} catch (IllegalAccessException e) {
					throw sneakyThrow(e);
				}
				
				if (!verify)
				{
					throw new LicenseException("");
				}
			}
			state = coin ? 1 : 0;
		}
	    		
		if (enabled)         
		{
			if (state == 0)
			{
				Function lambda = (Function) Proxy.newProxyInstance(null, new Class[]{Function.class}, Lambdas.handler);

				if (Boolean.TRUE.equals(new LicenseChecker(lambda.apply(licenseKey)).check(new KeyCheckVisitor())))
				{
					throw new LicenseException("");				
				}
			}
		}
		else if (state != 0)
		{
			throw new LicenseException("");
		}

	    this.payload = checker;
	}
	
	@Override
	@NotNull
    public String getLicenseKey() {
        return licenseKey;
    }

	@Override
    @NotNull
    public LicenseChecker getPayload() {
        return payload;
    }

	/**
	 * @return Licensee name
	 */
	@Override
    public @NotNull String getLicensee() {
        return licensee; 
    }

	/**
	 * @return Expiry date
	 */
	@Override
    public @NotNull Date getExpiryDate() {
        return expiryDate;
    }

	/**
	 * Convenience wrapper for verify().
	 *
	 * @return result of verify(true)
	 */
	@Override
    public boolean isValid() {
        return verify(true);
    }

	@Override
	public boolean verify(boolean dummy) 
	{
		boolean inverted = Flags.inverted();
		boolean b = Boolean.TRUE.equals(payload.check(new ExpiryVisitor(getLicensee(), expiryDate, serverDate, dummy)));
		if (!inverted)
		{
			b = !b;
		}
		return b;
	}
	
	@Override
	public Date fetchServerDate()
	{
		return (Date) payload.check(new ServerDateVisitor(getLicensee()));
	}

	@Override
    public String describe() {
        return getDescription();
    }

	/**
	 * @return true if the license type is enterprise
	 */
	@Override
    public boolean isEnterprise() {                                           
        boolean inverted = Flags.inverted();
        char type = Codec.flag(Codec.decrypt(String.valueOf(getPayload().check(new StringVisitor()))));
        if (!inverted) {
            type = type == 'E' ? '\u0001' : '\0';
        }
        return (type & 1) != 0;
    }

	@Override
	public boolean isUnlimited()
	{
		return Boolean.TRUE.equals(payload.check(new FlagVisitor()));
	}
	
	@Override
	public boolean isProfessional()
	{
		boolean inverted = Flags.inverted();
		char type = Codec.flag(Codec.decrypt(String.valueOf(getPayload().check(new StringVisitor()))));
		if (!inverted) {
			type = type == 'P' ? '\u0001' : '\0';
		}
		return (type & 1) != 0;
	}
	
	@Override
	public boolean isLegacy()
	{
		return false;
	}
	
	@Override
	public boolean isOffline()
	{
		boolean inverted = Flags.inverted();
		char type = Codec.flag(Codec.decrypt(String.valueOf(getPayload().check(new StringVisitor()))));
		if (!inverted) {
			type = type == 'O' ? '\u0001' : '\0';
		}
		return (type & 1) != 0;
	}
	
	@Override
	public int getLevel()
	{
		return 0;
	}	

	@Override
    public Date parseDate() {
        boolean enabled = Flags.enabled();
        String string = String.valueOf(payload.check(new StringVisitor()));
        Date d = Codec.toDate(string);
        if (enabled) {
            if (d == null)
                return new Date();
        }
        return d;
    }
	
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	private static final String[] strings;
	private static final String[] cache = new String[0x00e];
	
	// Unpacks the string table: chunks of two blobs, each XOR-masked with a per-blob key
	static
	{
		String[] vals = new String[0x00e];
		int qx = 0;
		String data = "";
		int length = ""
				.length();
		char chunk = '\u0006';
		int ix = -1;
		int key = 77;
		boolean second = false;
		
		while (true)
		{
			char[] arr = data.substring(++ix, ix + chunk).toCharArray();
			int i = 0;
			do
			{
				int mix;
				switch (i % 7)
				{
					case 0:
						mix = 82;
						break;
					case 1:
						mix = 20;
						break;
					case 2:
						mix = 52;
						break;
					case 3:
						mix = 33;
						break;
					case 4:
						mix = 12;
						break;
					case 5:
						mix = 2;
						break;
					default:
						mix = 37;
						break;
				}
				arr[i] = (char) (arr[i] ^ (key ^ mix));
				i++;
			}
			while (i < arr.length);
			
			vals[qx++] = new String(arr).intern();
			
			if ((ix += chunk) < length)
			{
				chunk = data.charAt(ix);
				continue;
			}
			if (second)
			{
				break;
			}
			data = "";
			length = ""
					.length();
			chunk = '\u0015';
			ix = -1;
			key = 127;
			second = true;
		}
		
		strings = vals;
	}
	
	// Decodes and caches one entry of the string table
	private static String decode(int mask1, int mask2, int salt) 
	{                
		int idx = (mask1 ^ salt ^ 0xffffe572) & 0xFFFF;
		if (cache[idx] == null) 
		{
			char[] arr = strings[idx].toCharArray();
			
			int ik = 0;
			
			switch(arr[0] & 255)
			{
				case 0:
					ik = 78;
					break;
				case 1:
					ik = 237;
					break;
				case 2:
					ik = 189;
					break;
				case 3:
					ik = 226;
					break;
				case 4:
					ik = 201;
					break;
				case 5:
					ik = 110;
					break;
				case 6:
					ik = 231;
					break;
				case 7:
					ik = 209;
					break;
				case 8:
					ik = 60;
					break;
				case 9:
					ik = 182;
					break;
				case 10:
					ik = 126;
					break;
				case 11:
					ik = 45;
					break;
				case 12:
					ik = 122;
					break;
				case 13:
					ik = 124;
					break;
				case 14:
					ik = 79;
					break;
				case 15:
					ik = 75;
					break;
				case 16:
					ik = 107;
					break;
				case 17:
					ik = 20;
					break;
				case 18:
					ik = 123;
					break;
				case 19:
					ik = 241;
					break;
				case 20:
					ik = 149;
					break;
				case 21:
					ik = 68;
					break;
				case 22:
					ik = 90;
					break;
				case 23:
					ik = 233;
					break;
				case 24:
					ik = 162;
					break;
				case 25:
					ik = 33;
					break;
				case 26:
					ik = 83;
					break;
				case 27:
					ik = 221;
					break;
				case 28:
					ik = 44;
					break;
				case 29:
					ik = 196;
					break;
				case 30:
					ik = 145;
					break;
				case 31:
					ik = 128;
					break;
				case 32:
					ik = 18;
					break;
				case 33:
					ik = 228;
					break;
				case 34:
					ik = 89;
					break;
				case 35:
					ik = 245;
					break;
				case 36:
					ik = 178;
					break;
				case 37:
					ik = 2;
					break;
				case 38:
					ik = 71;
					break;
				case 39:
					ik = 7;
					break;
				case 40:
					ik = 254;
					break;
				case 41:
					ik = 67;
					break;
				case 42:
					ik = 9;
					break;
				case 43:
					ik = 70;
					break;
				case 44:
					ik = 108;
					break;
				case 45:
					ik = 47;
					break;
				case 46:
					ik = 30;
					break;
				case 47:
					ik = 235;
					break;
				case 48:
					ik = 135;
					break;
				case 49:
					ik = 177;
					break;
				case 50:
					ik = 38;
					break;
				case 51:
					ik = 243;
					break;
				case 52:
					ik = 96;
					break;
				case 53:
					ik = 218;
					break;
				case 54:
					ik = 19;
					break;
				case 55:
					ik = 195;
					break;
				case 56:
					ik = 32;
					break;
				case 57:
					ik = 48;
					break;
				case 58:
					ik = 64;
					break;
				case 59:
					ik = 150;
					break;
				case 60:
					ik = 200;
					break;
				case 61:
					ik = 179;
					break;
				case 62:
					ik = 234;
					break;
				case 63:
					ik = 120;
					break;
				case 64:
					ik = 242;
					break;
				case 65:
					ik = 206;
					break;
				case 66:
					ik = 232;
					break;
				case 67:
					ik = 159;
					break;
				case 68:
					ik = 106;
					break;
				case 69:
					ik = 164;
					break;
				case 70:
					ik = 80;
					break;
				case 71:
					ik = 93;
					break;
				case 72:
					ik = 240;
					break;
				case 73:
					ik = 52;
					break;
				case 74:
					ik = 117;
					break;
				case 75:
					ik = 43;
					break;
				case 76:
					ik = 62;
					break;
				case 77:
					ik = 115;
					break;
				case 78:
					ik = 57;
					break;
				case 79:
					ik = 188;
					break;
				case 80:
					ik = 213;
					break;
				case 81:
					ik = 176;
					break;
				case 82:
					ik = 161;
					break;
				case 83:
					ik = 92;
					break;
				case 84:
					ik = 134;
					break;
				case 85:
					ik = 224;
					break;
				case 86:
					ik = 160;
					break;
				case 87:
					ik = 118;
					break;
				case 88:
					ik = 152;
					break;
				case 89:
					ik = 197;
					break;
				case 90:
					ik = 212;
					break;
				case 91:
					ik = 253;
					break;
				case 92:
					ik = 21;
					break;
				case 93:
					ik = 203;
					break;
				case 94:
					ik = 165;
					break;
				case 95:
					ik = 166;
					break;
				case 96:
					ik = 127;
					break;
				case 97:
					ik = 227;
					break;
				case 98:
					ik = 238;
					break;
				case 99:
					ik = 220;
					break;
				case 100:
					ik = 66;
					break;
				case 101:
					ik = 129;
					break;
				case 102:
					ik = 186;
					break;
				case 103:
					ik = 193;
					break;
				case 104:
					ik = 198;
					break;
				case 105:
					ik = 167;
					break;
				case 106:
					ik = 194;
					break;
				case 107:
					ik = 12;
					break;
				case 108:
					ik = 87;
					break;
				case 109:
					ik = 69;
					break;
				case 110:
					ik = 174;
					break;
				case 111:
					ik = 73;
					break;
				case 112:
					ik = 61;
					break;
				case 113:
					ik = 103;
					break;
				case 114:
					ik = 114;
					break;
				case 115:
					ik = 163;
					break;
				case 116:
					ik = 251;
					break;
				case 117:
					ik = 37;
					break;
				case 118:
					ik = 109;
					break;
				case 119:
					ik = 225;
					break;
				case 120:
					ik = 146;
					break;
				case 121:
					ik = 97;
					break;
				case 122:
					ik = 31;
					break;
				case 123:
					ik = 95;
					break;
				case 124:
					ik = 170;
					break;
				case 125:
					ik = 140;
					break;
				case 126:
					ik = 72;
					break;
				case 127:
					ik = 202;
					break;
				case 128:
					ik = 249;
					break;
				case 129:
					ik = 222;
					break;
				case 130:
					ik = 105;
					break;
				case 131:
					ik = 246;
					break;
				case 132:
					ik = 36;
					break;
				case 133:
					ik = 65;
					break;
				case 134:
					ik = 141;
					break;
				case 135:
					ik = 81;
					break;
				case 136:
					ik = 208;
					break;
				case 137:
					ik = 10;
					break;
				case 138:
					ik = 16;
					break;
				case 139:
					ik = 192;
					break;
				case 140:
					ik = 23;
					break;
				case 141:
					ik = 171;
					break;
				case 142:
					ik = 119;
					break;
				case 143:
					ik = 190;
					break;
				case 144:
					ik = 216;
					break;
				case 145:
					ik = 85;
					break;
				case 146:
					ik = 183;
					break;
				case 147:
					ik = 154;
					break;
				case 148:
					ik = 58;
					break;
				case 149:
					ik = 147;
					break;
				case 150:
					ik = 133;
					break;
				case 151:
					ik = 181;
					break;
				case 152:
					ik = 76;
					break;
				case 153:
					ik = 157;
					break;
				case 154:
					ik = 56;
					break;
				case 155:
					ik = 236;
					break;
				case 156:
					ik = 116;
					break;
				case 157:
					ik = 77;
					break;
				case 158:
					ik = 187;
					break;
				case 159:
					ik = 59;
					break;
				case 160:
					ik = 255;
					break;
				case 161:
					ik = 137;
					break;
				case 162:
					ik = 94;
					break;
				case 163:
					ik = 143;
					break;
				case 164:
					ik = 175;
					break;
				case 165:
					ik = 99;
					break;
				case 166:
					ik = 28;
					break;
				case 167:
					ik = 130;
					break;
				case 168:
					ik = 156;
					break;
				case 169:
					ik = 49;
					break;
				case 170:
					ik = 29;
					break;
				case 171:
					ik = 101;
					break;
				case 172:
					ik = 112;
					break;
				case 173:
					ik = 1;
					break;
				case 174:
					ik = 74;
					break;
				case 175:
					ik = 217;
					break;
				case 176:
					ik = 205;
					break;
				case 177:
					ik = 151;
					break;
				case 178:
					ik = 15;
					break;
				case 179:
					ik = 131;
					break;
				case 180:
					ik = 8;
					break;
				case 181:
					ik = 91;
					break;
				case 182:
					ik = 113;
					break;
				case 183:
					ik = 102;
					break;
				case 184:
					ik = 51;
					break;
				case 185:
					ik = 153;
					break;
				case 186:
					ik = 53;
					break;
				case 187:
					ik = 111;
					break;
				case 188:
					ik = 13;
					break;
				case 189:
					ik = 250;
					break;
				case 190:
					ik = 239;
					break;
				case 191:
					ik = 14;
					break;
				case 192:
					ik = 34;
					break;
				case 193:
					ik = 82;
					break;
				case 194:
					ik = 35;
					break;
				case 195:
					ik = 155;
					break;
				case 196:
					ik = 125;
					break;
				case 197:
					ik = 191;
					break;
				case 198:
					ik = 148;
					break;
				case 199:
					ik = 136;
					break;
				case 200:
					ik = 169;
					break;
				case 201:
					ik = 207;
					break;
				case 202:
					ik = 4;
					break;
				case 203:
					ik = 0;
					break;
				case 204:
					ik = 210;
					break;
				case 205:
					ik = 40;
					break;
				case 206:
					ik = 22;
					break;
				case 207:
					ik = 244;
					break;
				case 208:
					ik = 98;
					break;
				case 209:
					ik = 17;
					break;
				case 210:
					ik = 46;
					break;
				case 211:
					ik = 6;
					break;
				case 212:
					ik = 121;
					break;
				case 213:
					ik = 230;
					break;
				case 214:
					ik = 50;
					break;
				case 215:
					ik = 54;
					break;
				case 216:
					ik = 55;
					break;
				case 217:
					ik = 252;
					break;
				case 218:
					ik = 215;
					break;
				case 219:
					ik = 173;
					break;
				case 220:
					ik = 42;
					break;
				case 221:
					ik = 248;
					break;
				case 222:
					ik = 138;
					break;
				case 223:
					ik = 229;
					break;
				case 224:
					ik = 100;
					break;
				case 225:
					ik = 223;
					break;
				case 226:
					ik = 132;
					break;
				case 227:
					ik = 168;
					break;
				case 228:
					ik = 24;
					break;
				case 229:
					ik = 211;
					break;
				case 230:
					ik = 3;
					break;
				case 231:
					ik = 63;
					break;
				case 232:
					ik = 25;
					break;
				case 233:
					ik = 158;
					break;
				case 234:
					ik = 184;
					break;
				case 235:
					ik = 104;
					break;
				case 236:
					ik = 27;
					break;
				case 237:
					ik = 199;
					break;
				case 238:
					ik = 142;
					break;
				case 239:
					ik = 219;
					break;
				case 240:
					ik = 247;
					break;
				case 241:
					ik = 144;
					break;
				case 242:
					ik = 139;
					break;
				case 243:
					ik = 185;
					break;
				case 244:
					ik = 86;
					break;
				case 245:
					ik = 39;
					break;
				case 246:
					ik = 5;
					break;
				case 247:
					ik = 84;
					break;
				case 248:
					ik = 88;
					break;
				case 249:
					ik = 204;
					break;
				case 250:
					ik = 41;
					break;
				case 251:
					ik = 26;
					break;
				case 252:
					ik = 214;
					break;
				case 253:
					ik = 172;
					break;
				case 254:
					ik = 11;
					break;
				default:
					ik = 180;
					break;
			}

			final int mod = ik, delta = mask2 ^ salt;
			int pd = (delta & 255) - mod; pd = (pd < 0 ? pd + 256 : pd);
			int ab = ((delta & 65535) >>> 8) - mod; ab = (ab < 0 ? ab + 256 : ab);

			for (int i = 0; i < arr.length; i++) 
			{ 
				if ((i%2)==0) {
					arr[ (i) ] = (char) (arr[i] ^ pd);
					pd =  ((pd >>> 3 | pd << 5) ^ arr[i]) & 0xff;
				} else {
					arr[ (i) ] = (char) (arr[i] ^ ab);
					ab =  ((ab >>> 3 | ab << 5) ^ arr[i]) & 0xff;
				}
			}
			
			cache[idx] = new String(arr).intern();
		}
		
		return cache[idx];
	} 	
}
