/* Stand-in for kotlinx.coroutines' GlobalScope (served only by the product's maker, so not fetched): the scope
   of work that belongs to no task and lives as long as the application. */
package kotlinx.coroutines;

public final class GlobalScope {

   public static final GlobalScope INSTANCE = new GlobalScope();

   private GlobalScope() {
   }
}
