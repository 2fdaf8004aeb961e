/*
 * Holds only the explosion number given to its constructor and has no drawing code.
 */
package com.dev.datacollector;

/**
 * Billboard of a friendly explosion. The scene creates five and does not draw them yet.
 */
class TExplosionBB2 {

	private int intExplosionNumber;

	public TExplosionBB2(int intExplosionNum)
	{
		intExplosionNumber = intExplosionNum;
	}
}
