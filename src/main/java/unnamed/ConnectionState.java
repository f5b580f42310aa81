/*
 * Holds an on/off ModeTask setting (MODE_OFF 0, MODE_ON 1) tied to whether client.game is
 * ClientMode.NORMAL. Outside NORMAL mode the clamp methods store what setMode(1) would store.
 * Inside NORMAL mode they replace any value other than 0 or 1 with computeNext's 1. isAllowed,
 * canCombine, getCost, getWeight and getLimit share one rule, so a change to the view, friend or
 * emote checks must be made in all five. drawEntities is a static helper that draws the client's
 * timed labels or drops them once they have expired.
 */
package unnamed;

public class ConnectionState extends ModeTask {
	public static final int MODE_ON = 1;
	public static final int MODE_OFF = 0;

	@Override
	void setLimit(int limit) {
		this.state = limit * -1812931119;
	}

	/**
	 * Returns 3 outside NORMAL mode. In NORMAL mode, index 0 returns 2 when the view or
	 * friend setting equals 1 or the emote setting is above 0. Every other case returns 1.
	 */
	@Override
	public int isAllowed(int index) {
		if(client.game == ClientMode.NORMAL) {
			if(0 == index) {
				if(this.handler.viewSettings.getFlag(1748742388) == 1) {
					return 2;
				}

				if(this.handler.friendSettings.getLevelAt(-469658847) == 1) {
					return 2;
				}

				if(this.handler.emoteSettings.getLevel((byte)63) > 0) {
					return 2;
				}
			}

			return 1;
		} else {
			return 3;
		}
	}

	public ConnectionState(int state, ClientSettings settings) {
		super(state, settings);
	}

	@Override
	int computeNext(int check) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ais.t(" + ')');
		}
	}

	public boolean isOnline(int check) {
		try {
			return client.game == ClientMode.NORMAL;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ais.e(" + ')');
		}
	}

	/**
	 * Same decision as isAllowed, keyed on newState; extra is not read.
	 */
	@Override
	public int canCombine(int newState, int extra) {
		try {
			if(client.game == ClientMode.NORMAL) {
				if(0 == newState) {
					if(this.handler.viewSettings.getFlag(1748742388) == 1) {
						return 2;
					}

					if(this.handler.friendSettings.getLevelAt(-2104081098) == 1) {
						return 2;
					}

					if(this.handler.emoteSettings.getLevel((byte)47) > 0) {
						return 2;
					}
				}

				return 1;
			} else {
				return 3;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ais.b(" + ')');
		}
	}

	@Override
	void setState(int value, int extra) {
		try {
			this.state = value * -1812931119;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ais.o(" + ')');
		}
	}

	/** getStateValue under the name and guard that ClientSettings' serialisers read it by. */
	public int getCount(int check) {
		return this.getStateValue(check);
	}

	public int getStateValue(int check) {
		try {
			return this.state * 2098764593;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ais.d(" + ')');
		}
	}

	/** getStateValue (ais.d) under the name that LevelOption's first-commit lines call. */
	public int getValue(int check) {
		return this.getStateValue(check);
	}

	public ConnectionState(ClientSettings state) {
		super(state);
	}

	public void clampState(int check) {
		try {
			if(client.game != ClientMode.NORMAL) {
				// The constant is exactly what setMode(1) stores, since 1 * -1812931119 is
				// -1812931119, so outside NORMAL mode the setting ends up as if set to 1.
				this.state = -1812931119;
			}

			// Example: in NORMAL mode a stored 0 or 1 is kept, while 2 is replaced by
			// computeNext's 1.
			if(0 != this.state * 2098764593 && 1 != this.state * 2098764593) {
				this.state = this.computeNext(525735608) * -1812931119;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ais.q(" + ')');
		}
	}

	@Override
	void setStateOnly(int index) {
		this.state = index * -1812931119;
	}

	@Override
	public int getCost(int index) {
		if(client.game == ClientMode.NORMAL) {
			if(0 == index) {
				if(this.handler.viewSettings.getFlag(1748742388) == 1) {
					return 2;
				}

				if(this.handler.friendSettings.getLevelAt(-2005993522) == 1) {
					return 2;
				}

				if(this.handler.emoteSettings.getLevel((byte)70) > 0) {
					return 2;
				}
			}

			return 1;
		} else {
			return 3;
		}
	}

	@Override
	void setMode(int state) {
		this.state = state * -1812931119;
	}

	public int getLevel() {
		return this.state * 2098764593;
	}

	@Override
	public int getWeight(int index) {
		if(client.game == ClientMode.NORMAL) {
			if(0 == index) {
				if(this.handler.viewSettings.getFlag(1748742388) == 1) {
					return 2;
				}

				if(this.handler.friendSettings.getLevelAt(-1697603164) == 1) {
					return 2;
				}

				if(this.handler.emoteSettings.getLevel((byte)89) > 0) {
					return 2;
				}
			}

			return 1;
		} else {
			return 3;
		}
	}

	@Override
	void setRank(int count2) {
		this.state = count2 * -1812931119;
	}

	@Override
	int getCount() {
		return 1;
	}

	/**
	 * Same two steps as clampState, without the exception wrapping.
	 */
	public void reset() {
		if(client.game != ClientMode.NORMAL) {
			this.state = -1812931119;
		}

		if(0 != this.state * 2098764593 && 1 != this.state * 2098764593) {
			this.state = this.computeNext(-986499348) * -1812931119;
		}

	}

	/**
	 * Same two steps as clampState and reset.
	 */
	public void normalize() {
		if(client.game != ClientMode.NORMAL) {
			this.state = -1812931119;
		}

		if(0 != this.state * 2098764593 && 1 != this.state * 2098764593) {
			this.state = this.computeNext(-1658461003) * -1812931119;
		}

	}

	/**
	 * isOnline, isConnected and isLinked all report the same NORMAL-mode test.
	 */
	public boolean isConnected() {
		return client.game == ClientMode.NORMAL;
	}

	public boolean isLinked() {
		return client.game == ClientMode.NORMAL;
	}

	@Override
	public int getLimit(int index) {
		if(client.game == ClientMode.NORMAL) {
			if(0 == index) {
				if(this.handler.viewSettings.getFlag(1748742388) == 1) {
					return 2;
				}

				if(this.handler.friendSettings.getLevelAt(-1681321071) == 1) {
					return 2;
				}

				if(this.handler.emoteSettings.getLevel((byte)122) > 0) {
					return 2;
				}
			}

			return 1;
		} else {
			return 3;
		}
	}

	static final void drawEntities(int baseX, int baseY, int clipX, int clipY, int clipWidth, int clipHeight, byte check) {
		try {
			// Walks client.timedLabels from first through next until null, unlinking each message
			// whose expiry cycle has passed and drawing the rest.
			for(OutgoingMessage message = (OutgoingMessage)client.timedLabels.first(705331585); message != null; message = (OutgoingMessage)client.timedLabels.next((short) 8446)) {
				// A message whose scaled level is at or below client.cycle has expired, and
				// unlinking it here removes it from later frames.
				if(client.cycle >= message.level * 1571958801) {
					message.unlink(2146781276);
				} else {
					// The stored coordinates are shifted left by 9 and offset by 256; for example,
					// a count that reads as 3 gives (3 << 9) + 256 = 1792.
					SceneObjectDef.drawCameraTile(message.flags * -1677393815, 256 + (message.count * 944919869 << 9), 256 + (message.index * -799444361 << 9), 0, message.offset * 621733730, false, false, 2071614921);
					// The label is placed at client.screenOffset, read right after the
					// drawCameraTile call for the same message, plus baseX and baseY.
					PositionedEntity.sharedLoader.drawText(message.label, (int)(baseX + client.screenOffset[0]), (int)(client.screenOffset[1] + baseY), message.size * -1180584883 | -16777216, 0, (short) -17178);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ais.ih(" + (')'));
		}
	}
}
