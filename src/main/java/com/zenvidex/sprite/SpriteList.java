/*
 * Keeps sprites in a doubly linked chain through each sprite's own pre and next fields, and
 * appends at the tail in constant time.
 */
package com.zenvidex.sprite;

/**
 * A list of sprites chained through their next and pre links.
 */
public class SpriteList {
	private BlockSprite head;
	private BlockSprite tail;

	public void add(BlockSprite sprite) {
		sprite.pre = tail;
		sprite.next = null;
		if (tail == null) {
			head = sprite;
		} else {
			tail.next = sprite;
		}
		tail = sprite;
	}
}
