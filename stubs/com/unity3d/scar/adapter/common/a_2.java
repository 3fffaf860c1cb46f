package com.unity3d.scar.adapter.common;

/**
 * Stand-in for the SCAR adapter's request metadata (outside code, not served): passed along with
 * each signal request; the project's code reads none of its members.
 */
public class a_2 {
}
