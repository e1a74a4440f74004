/*
 * One Observer class serves nine save steps: the type fixed at construction picks a branch, and
 * each branch reads the Resource status of a save reply. Only SUCCESS and ERROR act, and any other
 * status leaves the observer waiting for the next update. An ERROR in every branch calls
 * owner.onAllSynced. A SUCCESS for type 0 marks settings saved and then calls onAllSynced; every
 * other type starts its matching AfterSaveTask coroutine on the owner's main dispatcher instead.
 */
package app.sync2;

import app.dashboard.data.DecisionPrefs;
import app.datasave.Resource;
import app.util2.CommonUtils;

public final class SaveResultObserver implements androidx.lifecycle.Observer {
   /**
    * Chosen at construction and never changed. Types 0 to 8 have their own branches; any other
    * value, 9 or a negative number included, takes the default branch.
    */
   public final int type;
   public final SaveDataToServer owner;

   @Override
   public final void onChanged(Object value) {
      switch (this.type) {
         case 0:
            {
               SaveDataToServer owner = this.owner;
               Resource resource = (Resource) value;
               // Each update is handled on its own and no state is kept between calls, so a second
               // SUCCESS for the same type would start its task again.
               Resource.Status2 status = resource.status;
               switch (status) {
                  case SUCCESS:
                     // Only type 0 records the saved flag, and it does so before onAllSynced runs.
                     DecisionPrefs.INSTANCE.setSettingsSaved(true);
                     // falls through: the sync goes on after a success as well
                  case ERROR:
                     // Type 0 is the only type whose success also reaches onAllSynced directly.
                     owner.onAllSynced();
                     break;
                  // Statuses other than SUCCESS and ERROR do nothing, so the observer waits for a
                  // later update.
                  default:
                     break;
               }
               return;
            }
         case 1:
            {
               SaveDataToServer owner = this.owner;
               Resource resource = (Resource) value;
               Resource.Status2 status = resource.status;
               switch (status) {
                  case SUCCESS:
                     {
                        // For type 1, the sync continues with AfterSaveTaskOne, which is passed
                        // the owner and a null continuation; onAllSynced is not called here.
                        CommonUtils.startCoroutine(owner.mainDispatcher, null, new AfterSaveTaskOne(owner, null), 3);
                        break;
                     }
                  case ERROR:
                     // An error in any later step calls onAllSynced at once, so this branch starts
                     // no AfterSaveTask.
                     owner.onAllSynced();
                     break;
                  default:
                     break;
               }
               return;
            }
         case 2:
            {
               SaveDataToServer owner = this.owner;
               Resource resource = (Resource) value;
               Resource.Status2 status = resource.status;
               switch (status) {
                  case SUCCESS:
                     {
                        // Type 2 continues with AfterSaveTaskTwo in the same way.
                        CommonUtils.startCoroutine(owner.mainDispatcher, null, new AfterSaveTaskTwo(owner, null), 3);
                        break;
                     }
                  case ERROR:
                     owner.onAllSynced();
                     break;
                  default:
                     break;
               }
               return;
            }
         case 3:
            {
               SaveDataToServer owner = this.owner;
               Resource resource = (Resource) value;
               Resource.Status2 status = resource.status;
               switch (status) {
                  case SUCCESS:
                     {
                        // Type 3 continues with AfterSaveTaskThree.
                        CommonUtils.startCoroutine(owner.mainDispatcher, null, new AfterSaveTaskThree(owner, null), 3);
                        break;
                     }
                  case ERROR:
                     owner.onAllSynced();
                     break;
                  default:
                     break;
               }
               return;
            }
         case 4:
            {
               SaveDataToServer owner = this.owner;
               Resource resource = (Resource) value;
               Resource.Status2 status = resource.status;
               switch (status) {
                  case SUCCESS:
                     {
                        // Type 4 continues with AfterSaveTaskFour.
                        CommonUtils.startCoroutine(owner.mainDispatcher, null, new AfterSaveTaskFour(owner, null), 3);
                        break;
                     }
                  case ERROR:
                     owner.onAllSynced();
                     break;
                  default:
                     break;
               }
               return;
            }
         case 5:
            {
               SaveDataToServer owner = this.owner;
               Resource resource = (Resource) value;
               Resource.Status2 status = resource.status;
               switch (status) {
                  case SUCCESS:
                     {
                        // Type 5 continues with AfterSaveTaskFive.
                        CommonUtils.startCoroutine(owner.mainDispatcher, null, new AfterSaveTaskFive(owner, null), 3);
                        break;
                     }
                  case ERROR:
                     owner.onAllSynced();
                     break;
                  default:
                     break;
               }
               return;
            }
         case 6:
            {
               SaveDataToServer owner = this.owner;
               Resource resource = (Resource) value;
               Resource.Status2 status = resource.status;
               switch (status) {
                  case SUCCESS:
                     {
                        // Type 6 continues with AfterSaveTaskSix.
                        CommonUtils.startCoroutine(owner.mainDispatcher, null, new AfterSaveTaskSix(owner, null), 3);
                        break;
                     }
                  case ERROR:
                     owner.onAllSynced();
                     break;
                  default:
                     break;
               }
               return;
            }
         case 7:
            {
               SaveDataToServer owner = this.owner;
               Resource resource = (Resource) value;
               Resource.Status2 status = resource.status;
               switch (status) {
                  case SUCCESS:
                     {
                        // Type 7 continues with AfterSaveTaskSeven.
                        CommonUtils.startCoroutine(owner.mainDispatcher, null, new AfterSaveTaskSeven(owner, null), 3);
                        break;
                     }
                  case ERROR:
                     owner.onAllSynced();
                     break;
                  default:
                     break;
               }
               return;
            }
         case 8:
            {
               SaveDataToServer owner = this.owner;
               Resource resource = (Resource) value;
               Resource.Status2 status = resource.status;
               switch (status) {
                  case SUCCESS:
                     {
                        // Type 8 continues with AfterSaveTaskEight.
                        CommonUtils.startCoroutine(owner.mainDispatcher, null, new AfterSaveTaskEight(owner, null), 3);
                        break;
                     }
                  case ERROR:
                     owner.onAllSynced();
                     break;
                  default:
                     break;
               }
               return;
            }
         default:
            {
               SaveDataToServer owner = this.owner;
               Resource resource = (Resource) value;
               Resource.Status2 status = resource.status;
               switch (status) {
                  case SUCCESS:
                     {
                        // Types 9 and above, and negative types, continue with AfterSaveTaskNine.
                        CommonUtils.startCoroutine(owner.mainDispatcher, null, new AfterSaveTaskNine(owner, null), 3);
                        break;
                     }
                  case ERROR:
                     owner.onAllSynced();
                     break;
                  default:
                     break;
               }
               return;
            }
      }
   }

   /**
    * The owner supplies the main dispatcher and the onAllSynced call that every branch uses.
    */
   public SaveResultObserver(SaveDataToServer owner, int type) {
      this.type = type;
      this.owner = owner;
   }
}
