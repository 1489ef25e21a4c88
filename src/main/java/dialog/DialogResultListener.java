package dialog;

public interface DialogResultListener {
   default void onRetry(int result) {
   }

   void onError(Throwable error);

   /**
    * This onRetry does nothing, so delegating to it ignores the result.
    */
   abstract class DefaultImpls {
      public static void onRetry(DialogResultListener $this, int result) {
      }
   }
}
