/*
 * Describes a pageable section that owns a ReentrantReadWriteLock and a SectionState. The helpers
 * move that state between NONE, PAGING and FINISHED under the write lock. tryStartPaging lets
 * exactly one caller begin a load, finishPaging marks the end, and resetPaging reopens paging.
 * updatePaging chooses between onActive and onIdle without locking.
 */
package pagination;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.Unit;

public interface Section {
   ReentrantReadWriteLock getLock();

   void setState(SectionState state);

   SectionState getState();

   void onActive();

   void onIdle();

   public abstract static class PagingControllerHelper {
      /**
       * Returns true only for the caller that moves the state from NONE to PAGING. While the state
       * is PAGING or FINISHED it returns false and changes nothing, so a concurrent second request
       * is dropped.
       */
      public static boolean tryStartPaging(Section $this) {
         boolean expectedPagingState = false;
         int holds = 0;
         ReentrantReadWriteLock lock = $this.getLock();
         ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
         // Read holds are released first so the write lock can be taken, then restored.
         int readHolds = lock.getWriteHoldCount() == 0 ? lock.getReadHoldCount() : 0;
         int i = 0;

         for(int count = readHolds; i < count; ++i) {
            readLock.unlock();
         }

         ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
         writeLock.lock();
         boolean res = false;

         try {
            if ($this.getState() == SectionState.NONE) {
               expectedPagingState = true;
               $this.setState(SectionState.PAGING);
            }

            res = expectedPagingState;
         } finally {
            // Reads are retaken before the write lock is released, which is a downgrade the lock
            // permits. The caller therefore ends with exactly the read holds it came in with.
            for(int count = readHolds; holds < count; ++holds) {
               readLock.lock();
            }

            writeLock.unlock();
         }

         return res;
      }

      public static void finishPaging(Section $this) {
         ReentrantReadWriteLock lock = $this.getLock();
         ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
         int readHolds = lock.getWriteHoldCount() == 0 ? lock.getReadHoldCount() : 0;

         for(int remaining = readHolds; remaining > 0; --remaining) {
            readLock.unlock();
         }

         ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
         writeLock.lock();

         try {
             $this.setState(SectionState.FINISHED);
            Unit unit = Unit.INSTANCE;
         } finally {
            for(int remaining = readHolds; remaining > 0; --remaining) {
               readLock.lock();
            }

            writeLock.unlock();
         }

      }

      /**
       * Calls onActive only when more items remain than are loaded and pageSize is positive. For
       * example, remaining 50, items 20 and size 10 gives onActive, while size 0 or remaining 20
       * gives onIdle.
       */
      public static void updatePaging(Section $this, int remainingItemsCount, int itemsCount, int pageSize) {
         if (remainingItemsCount > itemsCount && pageSize > 0) {
            $this.onActive();
         } else {
            $this.onIdle();
         }

      }

      public static void resetPaging(Section $this) {
         ReentrantReadWriteLock lock = $this.getLock();
         ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
         int readHolds = lock.getWriteHoldCount() == 0 ? lock.getReadHoldCount() : 0;

         for(int remaining = readHolds; remaining > 0; --remaining) {
            readLock.unlock();
         }

         ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
         writeLock.lock();

         try {
             $this.setState(SectionState.NONE);
            Unit unit = Unit.INSTANCE;
         } finally {
            for(int remaining = readHolds; remaining > 0; --remaining) {
               readLock.lock();
            }

            writeLock.unlock();
         }

      }
   }
}
