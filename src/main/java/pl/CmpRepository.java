/*
 * Declares reactive access to consent data: loading, building, observing, checking and posting a
 * TC string, reading stored, default and vendor consent data, and saving consents. Reads return
 * Single or Maybe, and writes return Completable.
 */
package pl;

import cmp.model.CmpConsents;
import cmp.model.CmpInfo;
import cmp.model.CmpTitleAndDefaultTCString;
import cmp.model.VendorList;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

public interface CmpRepository {
   Single<String> loadTcString();

   Completable saveConsents(CmpConsents cmpConsents);

   Single<CmpTitleAndDefaultTCString> getCmpDataFor(String cmpId);

   Single<String> buildTcString(CmpConsents cmpConsents, VendorList vendorList, CmpInfo cmpInfo);

   Maybe<String> observeTcString();

   Single<CmpConsents> getCmpConsents();

   Single<CmpConsents> getDefaultConsents();

   Single<VendorList> getCmpData();

   Single<CmpInfo> getCmpInfo();

   Completable postTcString(String codedConsents, CmpInfo cmpInfo, boolean reloadCCPA);

   Single<Boolean> hasTcString();

   public abstract static class DefaultImpls {
      /**
       * Applies the default for postTcString. If bit 4 of mask is set, reloadCCPA becomes false;
       * otherwise the given value is kept. A non-null marker is refused with
       * UnsupportedOperationException. For example, mask 4 with reloadCCPA true posts with false.
       */
      public static Completable postTcString(CmpRepository repository, String codedConsents, CmpInfo cmpInfo, boolean reloadCCPA, int mask, Object marker) {
         if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: postTcString");
         } else {
            if ((mask & 4) != 0) {
               reloadCCPA = false;
            }

            return repository.postTcString(codedConsents, cmpInfo, reloadCCPA);
         }
      }
   }
}
