/*
 * Location features: uploading a longitude and latitude, and a paged list of nearby users filtered
 * by an int sex code.
 */
package com.alronix.future.libdata.irep;

import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.vo.NearbyUserVO;

import java.util.List;

public interface NearbyRep {

    void uploadLocation(double longitude, double latitude, RequestCallBack<Boolean> callBack);

    void getNearUserList( double longitude, double latitude, int page, int size, int sex, RequestCallBack<List<NearbyUserVO>> callBack);


}
