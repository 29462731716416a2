/* Stand-in for kotlinx.coroutines' GlobalScope (the product's maker's own library, served on Maven Central but
   not fetched by this project): the scope of work that belongs to no task and lives as long as the application. */
package kotlinx.coroutines;

/**
 * Unlike kotlinx.coroutines, this stub implements no CoroutineScope.
 */
public final class GlobalScope {

   public static final GlobalScope INSTANCE = new GlobalScope();

   private GlobalScope() {
   }
}
