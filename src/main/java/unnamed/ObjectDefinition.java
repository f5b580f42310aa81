package unnamed;

/**
 * Holds a label and four counters. Every getter for the same field computes the same result; the
 * variants differ only in their unused parameters.
 */
public class ObjectDefinition
{
	String label;
	int columnCount;
	int rowCount;
	int weight;
	int depth;

	/**
	 * getDepth, getDepthScaled, getDepthRaw and getDepthAlt share one formula, so a change to one
	 * must be repeated in the others.
	 */
	public int getDepth()
	{
		return depth * -131985881;
	}

	public String getLabel(byte unused)
	{
		return label;
	}

	ObjectDefinition()
	{
	}

	public int getRowCountScaled(int unused)
	{
		return rowCount * 1591823549;
	}

	public int getDepthScaled(int unused)
	{
		return depth * -131985881;
	}

	public int getWeightScaled(byte unused)
	{
		return weight * -603506983;
	}

	public int getColumnCount()
	{
		return columnCount * 1855538043;
	}

	public int getRowCount()
	{
		return rowCount * 1591823549;
	}

	public int getWeight()
	{
		return weight * -603506983;
	}

	public int getColumnCountRaw()
	{
		return columnCount * 1855538043;
	}

	public int getRowCountRaw()
	{
		return rowCount * 1591823549;
	}

	public int getColumnCountScaled(int unused)
	{
		return columnCount * 1855538043;
	}

	public int getDepthRaw()
	{
		return depth * -131985881;
	}

	public int getDepthAlt()
	{
		return depth * -131985881;
	}

	public String getLabelText()
	{
		return label;
	}

	/**
	 * The overhead text's own names, as PartMapper reads them. PlayerEntity.showOverhead stores the
	 * colour in rowCount, the effect in columnCount, the whole display time in depth (times
	 * 871924119) and the ticks left in weight (times -206050967, one step a tick): the duration
	 * and the ticks left are getDepthScaled and getWeightScaled, whose multipliers are those
	 * writers' inverses.
	 */
	public String getText(byte unused)
	{
		return getLabel(unused);
	}

	public int getColor(int unused)
	{
		return getRowCountScaled(unused);
	}

	public int getEffect(int unused)
	{
		return getColumnCountScaled(unused);
	}

	public int getDuration(int unused)
	{
		return getDepthScaled(unused);
	}

	public int getRemaining(byte unused)
	{
		return getWeightScaled(unused);
	}

	/**
	 * Linear search in which the first matching id wins. It returns null when nothing matches, so
	 * callers must check the result.
	 */
	public static BuildChannel findByIdFromTable(int id, int unused)
	{
		BuildChannel[] channels = PlaySoundTask.getModeValues(963555676);
		for (int index = 0; index < channels.length; index++)
		{
			BuildChannel channel = channels[index];
			if (id == channel.id * -802501999)
			{
				return channel;
			}
		}

		return null;
	}

	static void routeDisplayUpdate(RenderDevice device, short unused)
	{
		if (!Flags2.alternateLayout)
		{
			TargetTracker.drawItemList(device, (byte) 83);
		} else
		{
			IdPairMatcher.drawWidgetOverlay(device, -1509827174);
		}
	}

	/**
	 * While connectionLock is non-zero the request is dropped, not queued.
	 */
	public static void sendOpcodeRequest(int id, int unused)
	{
		if (999126357 * client.gameState != 0)
		{
			return;
		}

		OutgoingPacket request = PacketFactory.createSession(DataType.requestType, client.connection.output, (byte) 38);
		request.buffer.writeValue(id, 1519880721);
		client.connection.send(request, -1965504283);
	}
}
