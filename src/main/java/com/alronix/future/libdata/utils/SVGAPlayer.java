/*
 * Holds gift messages in a first-in, first-out queue: callers add one message or a list, and
 * deQueuePlay returns the oldest, or null when the queue is empty.
 */
package com.alronix.future.libdata.utils;

import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libdata.vo.IMGiftVO;

import java.util.LinkedList;
import java.util.List;

public class SVGAPlayer {

    private LinkedList<IMGiftVO> playLink = new LinkedList<>();

    public boolean playListEmpty(){
        return playLink.isEmpty();
    }

    public void enQueuePlay(IMGiftVO data) {
        playLink.add(data);
    }

    public void enQueuePlays(List<IMGiftVO> data) {
        playLink.addAll(data);
    }

    public IMGiftVO deQueuePlay() {
        if (ValidateUtil.isBlack(playLink))
            return null;
        return playLink.removeFirst();
    }

    public void clear(){
        if(playLink!=null){
            playLink.clear();
        }
    }

}
