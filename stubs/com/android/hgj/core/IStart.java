// Stand-in for the outside host's start interface that the game activity implements. The code
// calls none of its members.
package com.android.hgj.core;

public interface IStart {}
