// Stand-in for AutoSize (not served): a screen's own adaptation size; with no AutoSize here nothing reads it.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
