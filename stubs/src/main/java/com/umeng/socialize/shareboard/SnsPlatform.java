// Stand-in for UMeng share (com.umeng.socialize): a share-board entry.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
