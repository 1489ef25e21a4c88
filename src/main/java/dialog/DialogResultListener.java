package dialog;

public interface DialogResultListener {
   void onResult(int result);

   void onError(Throwable error);

   /**
    * This onResult does nothing, so delegating to it ignores the result.
    */
   abstract class DefaultImpls {
      public static void onResult(DialogResultListener $this, int result) {
      }
   }
}
