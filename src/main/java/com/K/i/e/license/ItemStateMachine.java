/*
 * Builds a StateMachine keyed by the item's account and that account's id. The task, message and
 * storage file it is given are not kept.
 */
package com.K.i.e.license;

import com.app.plugin.core.model.LicenseItem;

import java.io.File;

/**
 * The feedback task's check for one of its items, by the item's account. The message and the storage file are
 * the task's.
 */
final class ItemStateMachine extends StateMachine {

   ItemStateMachine(LicenseTask task, LicenseItem item, String message, File storageFile) {
      super(item.getAccount(), item.getAccount().getId());
   }
}
