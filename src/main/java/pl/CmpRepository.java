package pl;

import cmp.model.CmpConsents;
import cmp.model.CmpInfo;
import cmp.model.VendorList;

import rx.Completable;
import rx.Maybe;
import rx.Single;

public interface CmpRepository {
   Single resetCmp();

   Completable getCmpSettings(CmpConsents cmpConsents);

   Single getCmpString(String cmpId);

   Single getConsentData(CmpConsents cmpConsents, VendorList vendorList, CmpInfo cmpInfo);

   Maybe getVendorList();

   Single getCmpStatus();

   Single getConsentStatus();

   Single getSavedConsents();

   Single getCmpInfo();

   Completable saveCmpTCString(String codedConsents, CmpInfo cmpInfo, boolean reloadCCPA);

   Single clearCmpData();

   public abstract static class DefaultImpls {
      /**
       * A non-null marker always throws UnsupportedOperationException.
       */
      public static Completable saveCmpTCString(CmpRepository repository, String codedConsents, CmpInfo cmpInfo, boolean reloadCCPA, int mask, Object marker) {
         if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveCmpTCString");
         } else {
            // Mask bit 4 marks reloadCCPA as omitted, which then defaults to false. Other bits are
            // ignored, and codedConsents and cmpInfo are always passed as given.
            if ((mask & 4) != 0) {
               reloadCCPA = false;
            }

            return repository.saveCmpTCString(codedConsents, cmpInfo, reloadCCPA);
         }
      }
   }
}
