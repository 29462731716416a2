/*
 * Streams a JSON byte array through Jackson's pull parser and reports its structure to a
 * WalkHandler as nested callbacks. enterObject and endObject wrap each object, enterArray and
 * endArray wrap each array, and value is called for each scalar with its field name, or null
 * inside arrays. The public bind overloads and parseAll wrap listeners in a ValueHolder or
 * MultiSelector, walk the data, and return a value read from that handler. walkObject, walkValue
 * and walkArray recurse into each other through walkFields and share one parser, and each leaves
 * it on the token after what it consumed. A handler ends the walk early by returning false from a
 * callback other than enterObject or enterArray, which throws StopWalk up to bind, and error
 * message prefixes come from the static initializer through decode.
 */
package com.K.i.e.license;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

final class JsonWalker {
   /**
    * Packed texts unpacked by the static initializer; decode reads one by slot and turns it into
    * message text.
    */
   private static final String[] encodedStrings;
   /**
    * Holds decode's result per slot so each entry is decoded only on first use; it has the same
    * length as encodedStrings.
    */
   private static final String[] decodedCache;

   /**
    * Walks with a ValueHolder that has no name and returns its value field.
    */
   public static Object bind(byte[] data, AppExitListener listener) throws Throwable {
      return bind(data, listener, null);
   }

   /**
    * The holder gets the name and the listener; after the walk its value field is returned as it
    * stands, including when a callback stopped the walk early.
    */
   public static Object bind(byte[] data, AppExitListener listener, String name) throws Throwable {
      ValueHolder holder = new ValueHolder(name, listener);
      return bind(data, holder).value;
   }

   /**
    * The first listener and the varargs array go into one MultiSelector, so a single pass over the
    * data serves the whole selector; its result() is returned.
    */
   public static Object parseAll(byte[] data, AppExitListener listener, AppExitListener... listeners) throws Throwable {
      MultiSelector selector = new MultiSelector(listeners, listener);
      return bind(data, selector).result();
   }

   /**
    * Returns the same handler it was given, so callers read results off it. Only the first root
    * value is walked, and it must be an object or JsonWalkException is thrown. A StopWalk from a
    * callback ends the walk quietly and the handler is still returned; other IOExceptions
    * propagate.
    */
   public static <T extends WalkHandler> T bind(byte[] data, T handler) throws Throwable {
      // When Flags.enabled() is false the parser is still created and closed, but no token is read
      // and the handler gets no calls.
      boolean enabled = Flags.enabled();

      try {
         JsonFactory factory = new JsonFactory();

         // try-with-resources closes the parser on each exit path, including StopWalk and parse
         // errors.
         try (JsonParser parser = factory.createParser(data)) {
            // Empty input gives a null first token, so nothing is walked and the handler is
            // returned untouched. The root object is walked with a null name.
            if (enabled && parser.nextToken() != null) {
               walkObject(null, parser, handler);
            }
         }
      } catch (StopWalk ignored) {
      }

      return handler;
   }

   /**
    * Precondition: the current token is START_OBJECT. On normal return the parser is on the token
    * after the matching END_OBJECT.
    */
   private static void walkObject(String name, JsonParser parser, WalkHandler handler) throws IOException {
      boolean disabled = Flags.disabled();
      JsonToken token = parser.currentToken();

      if (!disabled && token == JsonToken.START_OBJECT) {
         // true from enterObject means descend into the fields; false skips the whole object,
         // nested content included, but endObject is still called for it.
         if (handler.enterObject(name)) {
            // Moves from START_OBJECT to the first FIELD_NAME, or to END_OBJECT for an empty
            // object.
            parser.nextToken();
            walkFields(parser, handler);
         } else {
            // skipChildren leaves the current token on the matching END_OBJECT, the same place
            // walkFields stops, so the check below serves both branches.
            parser.skipChildren();
         }

         token = parser.currentToken();

         // walkFields also returns on END_ARRAY; that case fails here as an unexpected token.
         if (token == JsonToken.END_OBJECT) {
            // false from endObject ends the whole walk, not just this object; bind catches the
            // StopWalk.
            if (handler.endObject(name)) {
               // Steps past END_OBJECT so the caller sees the next field or the enclosing closing
               // token.
               parser.nextToken();
            } else {
               throw new StopWalk();
            }
         } else {
            unexpectedToken(token);
         }
      } else {
         unexpectedToken(token);
      }
   }

   /**
    * Precondition: the parser sits just inside an object. Consumes name/value pairs and returns
    * with END_OBJECT or END_ARRAY as the current token, unconsumed, for walkObject to check.
    */
   private static void walkFields(JsonParser parser, WalkHandler handler) throws IOException {
      boolean enabled = Flags.enabled();

      do {
         JsonToken token = parser.currentToken();

         if (token == JsonToken.FIELD_NAME) {
            // Read while on FIELD_NAME; the parser then moves onto the value, which walkValue
            // consumes fully, leaving the next FIELD_NAME or the closing token current.
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            walkValue(fieldName, parser, handler);
         } else {
            if (enabled && token == JsonToken.END_OBJECT) {
               return;
            }

            if (enabled && token == JsonToken.END_ARRAY) {
               return;
            }

            // Any other token here, such as a scalar with no field name before it, raises
            // JsonWalkException.
            unexpectedToken(token);
         }
      } while(enabled);

   }

   /**
    * Dispatches on the current token: scalars go to handler.value, objects to walkObject, arrays
    * to walkArray. name is the field name, or null for array elements. Leaves the parser on the
    * token after the value.
    */
   private static void walkValue(String name, JsonParser parser, WalkHandler handler) throws IOException {
      boolean disabled = Flags.disabled();
      JsonToken token = parser.currentToken();

      if (!disabled && token.isScalarValue()) {
         // getText gives the token's text form, so numbers, booleans and null arrive as strings,
         // e.g. 42 as "42" and null as "null". false from the handler ends the walk through
         // StopWalk.
         if (handler.value(name, parser.getText())) {
            parser.nextToken();
         } else {
            throw new StopWalk();
         }
      } else {
         if (!disabled && token == JsonToken.START_OBJECT) {
            walkObject(name, parser, handler);
            return;
         }

         // with the flag set, an object start goes to the array walker and then fails
         if (token == (disabled ? JsonToken.START_OBJECT : JsonToken.START_ARRAY)) {
            walkArray(name, parser, handler);
            if (!disabled) {
               return;
            }
         }

         // Reached for tokens that start no value, such as END_OBJECT or FIELD_NAME; the message
         // is a decoded prefix followed by the token's enum name.
         throwError(decode(-806342640 - 27617, 806342640 + 13723, (int)2904204268357L) + token.name());
      }
   }

   /**
    * Precondition: the current token is START_ARRAY. Elements are walked with a null name; on
    * normal return the parser is past the matching END_ARRAY.
    */
   private static void walkArray(String name, JsonParser parser, WalkHandler handler) throws IOException {
      boolean enabled = Flags.enabled();
      JsonToken token = parser.currentToken();

      if (enabled && token == JsonToken.START_ARRAY) {
         // As with objects, false skips the array's content, but endArray is still called for it.
         if (handler.enterArray(name)) {
            parser.nextToken();

            // Each walkValue call consumes one element, so the loop ends on this array's own
            // END_ARRAY; e.g. [1,[2]] gives value(null,"1"), then enterArray, value(null,"2") and
            // endArray for the inner array, then the loop exits.
            while(parser.currentToken() != JsonToken.END_ARRAY) {
               walkValue(null, parser, handler);
            }
         } else {
            parser.skipChildren();
         }

         token = parser.currentToken();

         if (token == JsonToken.END_ARRAY) {
            // false from endArray ends the whole walk through StopWalk.
            if (handler.endArray(name)) {
               parser.nextToken();
            } else {
               throw new StopWalk();
            }
         } else {
            unexpectedToken(token);
         }
      } else {
         unexpectedToken(token);
      }
   }

   /**
    * Builds the message from a decoded prefix and the token's enum name and throws it as
    * JsonWalkException.
    */
   private static void unexpectedToken(JsonToken token) throws IOException {
      String tokenName = token.name();
      throwError(decode(264106050 + 11831, -264106050 - 31541, (int)80422998477074L) + tokenName);
   }

   /**
    * Single place where walk errors are thrown; because only IOException is declared,
    * JsonWalkException has to be an IOException or unchecked for this to compile.
    */
   private static void throwError(String message) throws IOException {
      throw new JsonWalkException(message);
   }

   // decodes a packed string once and caches it; the first char picks the key shift
   private static String decode(int seed, int mix, int salt) {
      // Only the low 16 bits of seed ^ salt ^ the constant choose the slot, and it must land on an
      // index of encodedStrings, which holds two entries.
      int slot = (seed ^ salt ^ 0xffff976a) & 0xffff;
      if (decodedCache[slot] == null) {
         char[] chars = encodedStrings[slot].toCharArray();
         int shift;
         // The low byte of the first char indexes a fixed 256-way table; only 255 reaches the
         // default.
         switch (chars[0] & 0xff) {
         case 0: shift = 53; break;
         case 1: shift = 55; break;
         case 2: shift = 87; break;
         case 3: shift = 158; break;
         case 4: shift = 180; break;
         case 5: shift = 218; break;
         case 6: shift = 41; break;
         case 7: shift = 58; break;
         case 8: shift = 100; break;
         case 9: shift = 104; break;
         case 10: shift = 115; break;
         case 11: shift = 178; break;
         case 12: shift = 20; break;
         case 13: shift = 137; break;
         case 14: shift = 153; break;
         case 15: shift = 27; break;
         case 16: shift = 117; break;
         case 17: shift = 154; break;
         case 18: shift = 26; break;
         case 19: shift = 225; break;
         case 20: shift = 237; break;
         case 21: shift = 37; break;
         case 22: shift = 151; break;
         case 23: shift = 238; break;
         case 24: shift = 203; break;
         case 25: shift = 219; break;
         case 26: shift = 165; break;
         case 27: shift = 48; break;
         case 28: shift = 220; break;
         case 29: shift = 199; break;
         case 30: shift = 245; break;
         case 31: shift = 38; break;
         case 32: shift = 231; break;
         case 33: shift = 81; break;
         case 34: shift = 147; break;
         case 35: shift = 246; break;
         case 36: shift = 242; break;
         case 37: shift = 152; break;
         case 38: shift = 21; break;
         case 39: shift = 31; break;
         case 40: shift = 164; break;
         case 41: shift = 243; break;
         case 42: shift = 166; break;
         case 43: shift = 122; break;
         case 44: shift = 205; break;
         case 45: shift = 172; break;
         case 46: shift = 241; break;
         case 47: shift = 214; break;
         case 48: shift = 94; break;
         case 49: shift = 3; break;
         case 50: shift = 160; break;
         case 51: shift = 119; break;
         case 52: shift = 232; break;
         case 53: shift = 97; break;
         case 54: shift = 112; break;
         case 55: shift = 167; break;
         case 56: shift = 230; break;
         case 57: shift = 157; break;
         case 58: shift = 247; break;
         case 59: shift = 215; break;
         case 60: shift = 235; break;
         case 61: shift = 108; break;
         case 62: shift = 111; break;
         case 63: shift = 113; break;
         case 64: shift = 56; break;
         case 65: shift = 254; break;
         case 66: shift = 85; break;
         case 67: shift = 62; break;
         case 68: shift = 140; break;
         case 69: shift = 209; break;
         case 70: shift = 155; break;
         case 71: shift = 252; break;
         case 72: shift = 179; break;
         case 73: shift = 110; break;
         case 74: shift = 9; break;
         case 75: shift = 213; break;
         case 76: shift = 102; break;
         case 77: shift = 0; break;
         case 78: shift = 77; break;
         case 79: shift = 227; break;
         case 80: shift = 13; break;
         case 81: shift = 181; break;
         case 82: shift = 24; break;
         case 83: shift = 59; break;
         case 84: shift = 123; break;
         case 85: shift = 120; break;
         case 86: shift = 33; break;
         case 87: shift = 192; break;
         case 88: shift = 7; break;
         case 89: shift = 2; break;
         case 90: shift = 90; break;
         case 91: shift = 229; break;
         case 92: shift = 64; break;
         case 93: shift = 249; break;
         case 94: shift = 29; break;
         case 95: shift = 162; break;
         case 96: shift = 65; break;
         case 97: shift = 201; break;
         case 98: shift = 12; break;
         case 99: shift = 210; break;
         case 100: shift = 84; break;
         case 101: shift = 67; break;
         case 102: shift = 185; break;
         case 103: shift = 169; break;
         case 104: shift = 69; break;
         case 105: shift = 57; break;
         case 106: shift = 161; break;
         case 107: shift = 216; break;
         case 108: shift = 150; break;
         case 109: shift = 15; break;
         case 110: shift = 44; break;
         case 111: shift = 191; break;
         case 112: shift = 240; break;
         case 113: shift = 42; break;
         case 114: shift = 234; break;
         case 115: shift = 130; break;
         case 116: shift = 79; break;
         case 117: shift = 145; break;
         case 118: shift = 19; break;
         case 119: shift = 146; break;
         case 120: shift = 125; break;
         case 121: shift = 76; break;
         case 122: shift = 116; break;
         case 123: shift = 47; break;
         case 124: shift = 63; break;
         case 125: shift = 14; break;
         case 126: shift = 138; break;
         case 127: shift = 194; break;
         case 128: shift = 224; break;
         case 129: shift = 177; break;
         case 130: shift = 217; break;
         case 131: shift = 176; break;
         case 132: shift = 124; break;
         case 133: shift = 136; break;
         case 134: shift = 80; break;
         case 135: shift = 133; break;
         case 136: shift = 163; break;
         case 137: shift = 195; break;
         case 138: shift = 202; break;
         case 139: shift = 233; break;
         case 140: shift = 139; break;
         case 141: shift = 92; break;
         case 142: shift = 190; break;
         case 143: shift = 49; break;
         case 144: shift = 4; break;
         case 145: shift = 174; break;
         case 146: shift = 182; break;
         case 147: shift = 183; break;
         case 148: shift = 105; break;
         case 149: shift = 36; break;
         case 150: shift = 204; break;
         case 151: shift = 75; break;
         case 152: shift = 171; break;
         case 153: shift = 73; break;
         case 154: shift = 196; break;
         case 155: shift = 66; break;
         case 156: shift = 148; break;
         case 157: shift = 16; break;
         case 158: shift = 103; break;
         case 159: shift = 135; break;
         case 160: shift = 184; break;
         case 161: shift = 8; break;
         case 162: shift = 109; break;
         case 163: shift = 186; break;
         case 164: shift = 197; break;
         case 165: shift = 71; break;
         case 166: shift = 126; break;
         case 167: shift = 30; break;
         case 168: shift = 1; break;
         case 169: shift = 189; break;
         case 170: shift = 188; break;
         case 171: shift = 101; break;
         case 172: shift = 25; break;
         case 173: shift = 96; break;
         case 174: shift = 50; break;
         case 175: shift = 226; break;
         case 176: shift = 54; break;
         case 177: shift = 5; break;
         case 178: shift = 107; break;
         case 179: shift = 193; break;
         case 180: shift = 74; break;
         case 181: shift = 159; break;
         case 182: shift = 127; break;
         case 183: shift = 10; break;
         case 184: shift = 211; break;
         case 185: shift = 132; break;
         case 186: shift = 88; break;
         case 187: shift = 207; break;
         case 188: shift = 43; break;
         case 189: shift = 244; break;
         case 190: shift = 28; break;
         case 191: shift = 255; break;
         case 192: shift = 143; break;
         case 193: shift = 23; break;
         case 194: shift = 175; break;
         case 195: shift = 98; break;
         case 196: shift = 222; break;
         case 197: shift = 17; break;
         case 198: shift = 6; break;
         case 199: shift = 223; break;
         case 200: shift = 91; break;
         case 201: shift = 51; break;
         case 202: shift = 72; break;
         case 203: shift = 250; break;
         case 204: shift = 68; break;
         case 205: shift = 22; break;
         case 206: shift = 34; break;
         case 207: shift = 106; break;
         case 208: shift = 170; break;
         case 209: shift = 128; break;
         case 210: shift = 144; break;
         case 211: shift = 253; break;
         case 212: shift = 18; break;
         case 213: shift = 35; break;
         case 214: shift = 200; break;
         case 215: shift = 11; break;
         case 216: shift = 83; break;
         case 217: shift = 141; break;
         case 218: shift = 187; break;
         case 219: shift = 156; break;
         case 220: shift = 32; break;
         case 221: shift = 70; break;
         case 222: shift = 228; break;
         case 223: shift = 114; break;
         case 224: shift = 149; break;
         case 225: shift = 129; break;
         case 226: shift = 236; break;
         case 227: shift = 212; break;
         case 228: shift = 131; break;
         case 229: shift = 60; break;
         case 230: shift = 208; break;
         case 231: shift = 206; break;
         case 232: shift = 173; break;
         case 233: shift = 221; break;
         case 234: shift = 95; break;
         case 235: shift = 118; break;
         case 236: shift = 168; break;
         case 237: shift = 78; break;
         case 238: shift = 134; break;
         case 239: shift = 248; break;
         case 240: shift = 121; break;
         case 241: shift = 93; break;
         case 242: shift = 39; break;
         case 243: shift = 46; break;
         case 244: shift = 52; break;
         case 245: shift = 251; break;
         case 246: shift = 239; break;
         case 247: shift = 89; break;
         case 248: shift = 82; break;
         case 249: shift = 99; break;
         case 250: shift = 142; break;
         case 251: shift = 86; break;
         case 252: shift = 198; break;
         case 253: shift = 61; break;
         case 254: shift = 45; break;
         default: shift = 40; break;
         }

         // Only the low 16 bits of mix ^ salt matter: the low byte seeds the even-position key and
         // the next byte the odd-position key, each reduced by shift modulo 256, e.g. a byte of 10
         // with shift 20 gives 246.
         int keys = mix ^ salt;
         int evenKey = (keys & 0xff) - shift;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((keys & 0xffff) >>> 8) - shift;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Even and odd positions run two independent key streams. After each char, its key is
         // rotated right by 3 within 8 bits (0x81 becomes 0x30) and xored with the char just
         // produced, so each char depends on all earlier ones in its stream and decoding has to
         // start at position 0.
         for(int pos = 0; pos < chars.length; ++pos) {
            if (pos % 2 == 0) {
               chars[pos] = (char)(chars[pos] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
            } else {
               chars[pos] = (char)(chars[pos] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
            }
         }

         // Interned, so equal text decoded here shares one instance with other interned strings.
         decodedCache[slot] = (new String(chars)).intern();
      }

      return decodedCache[slot];
   }

   static {
      // Both arrays have two slots, so the packed data must hold at most two chunks.
      String[] strings = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      // Only the first chunk's length is fixed here, at 17.
      char chunkLength = 17;
      int offset = -1;

      // each chunk is xor-masked and followed by the length of the next one
      while(true) {
         // The pre-increment steps over the length char, or on the first pass from -1 to 0, before
         // each chunk is cut.
         ++offset;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
         int pos = 0;

         do {
            int key;
            // The mask cycles with period 7 over the position within the chunk; each char is xored
            // with 18 ^ key for its position.
            switch(pos % 7) {
            case 0:
               key = 68;
               break;
            case 1:
               key = 12;
               break;
            case 2:
               key = 98;
               break;
            case 3:
               key = 121;
               break;
            case 4:
               key = 91;
               break;
            case 5:
               key = 18;
               break;
            default:
               key = 30;
            }

            chars[pos] = (char)(chars[pos] ^ (18 ^ key));
            ++pos;
         } while(pos < chars.length);

         // Chunks are stored in order, so chunk n lands in slot n, the index decode reads.
         strings[count++] = (new String(chars)).intern();
         // offset now points at the next chunk's length char; once past the end, unpacking stops.
         if ((offset += chunkLength) < packedLength) {
            chunkLength = packed.charAt(offset);
            continue;
         }

         break;
      }

      encodedStrings = strings;
      // The cache starts empty and is filled lazily by decode.
      decodedCache = new String[2];
   }
}
