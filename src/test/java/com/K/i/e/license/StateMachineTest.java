package com.K.i.e.license;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.plugin.ide.core.Account;
import java.util.List;
import org.junit.jupiter.api.Test;

class StateMachineTest {

   private static final Account IDE = new Account("IDE", "IDE", "IDE");

   private static final Account PLUGIN = new Account("PLG", "PLG", "Plug-in");

   private static ExtendedState state(Account account, boolean active) {
      return new ExtendedState() {
         public boolean isActive() {
            return active;
         }

         public Account getAccount() {
            return account;
         }

         public void release() {
         }
      };
   }

   @Test
   void checksTakeTheirAccountsStatesAndStayPendingUntilOneIsActive() {
      StateMachine waiting = new StateMachine(IDE, "1");
      StateMachine refused = new StateMachine(PLUGIN, "2");
      StateMachine licensed = new StateMachine(new Account("PLG", "PLG", "Plug-in"), "3");
      List<StateMachine> checks = List.of(waiting, refused, licensed);
      refused.update(List.of(state(PLUGIN, false), "not a state"));
      licensed.update(List.of(state(PLUGIN, true)));

      assertEquals(List.of(waiting, refused), StateMachine.pending(checks, true, null));
      assertEquals(List.of(refused), StateMachine.pending(checks, false, null));
      assertEquals(List.of(refused), StateMachine.pending(checks, true, PLUGIN));
      assertEquals(1, refused.getStates().size());
   }
}
