/*
 * Maps an adapter position to another index, as each implementation defines.
 */
package com.zalvafen.video.hsyl.adapter;

public interface PositionMapper {
	public int mapPosition(int position);
}
