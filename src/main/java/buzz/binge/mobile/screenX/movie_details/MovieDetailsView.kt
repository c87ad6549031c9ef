/*
 * Callbacks the details screen gets DAO results through; every method has an empty default body,
 * so implementers override only what they need.
 */
package buzz.binge.mobile.screenX.movie_details

import buzz.binge.mobile.database.MyListMovie

interface MovieDetailsView {

    fun setViewAfterInsertMovie(){

    }

    fun setViewAfterRemoveMovie(){

    }

    fun isMovieExistInMyListDB(result:Boolean){}

    fun isMyListSaveIntoDB(success:Boolean,myListMovie: MyListMovie){}
    fun isMyListMovieRemoveFromDB(success:Boolean,myListMovie: MyListMovie){}



}
