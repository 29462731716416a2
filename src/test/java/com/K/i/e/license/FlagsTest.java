package com.K.i.e.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jetbrains.digest.FlagException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FlagsTest {

   @AfterEach
   void unflag() {
      FlagException.setFlag(false);
   }

   @Test
   void predicatesFollowTheGlobalSwitch() {
      boolean[] unflagged = {Flags.enabled(), Flags.isOn(), Flags.strict(), Flags.disabled(), Flags.inverted(),
         Flags.isOff(), Flags.passThrough()};
      assertEquals("[true, true, true, false, false, false, false]", java.util.Arrays.toString(unflagged));

      FlagException.setFlag(true);
      assertFalse(Flags.enabled() || Flags.isOn() || Flags.strict());
      assertTrue(Flags.disabled() && Flags.inverted() && Flags.isOff() && Flags.passThrough());
   }
}
