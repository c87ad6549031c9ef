/*
 * Holds one method, uploadandSaveData, which takes no arguments and returns nothing.
 */
package buzz.binge.mobile.screenX.showVideo

class UploadData {
    fun uploadandSaveData() {
    }

}
