/*
 * Creates a Koin application, applies the block to it when block is non-null, and returns it.
 */
package app.di3;

import org.koin.core.KoinApplication;

import kotlin.jvm.functions.Function1;

public abstract class KoinBootstrap {
   public static final KoinApplication createApplication(Function1 block) {
      KoinApplication koin = KoinApplication.Companion.init();
      if(block != null) {
         block.invoke(koin);
      }

      return koin;
   }
}
