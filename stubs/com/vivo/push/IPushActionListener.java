// Stand-in for vivo push (not served): the answer to turning push on.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
