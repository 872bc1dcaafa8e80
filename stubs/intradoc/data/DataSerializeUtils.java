/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.data;

import intradoc.serialize.DataBinderSerializer;

public class DataSerializeUtils {
	private static DataBinderSerializer dataSerialize;

	public static void setDataSerialize(DataBinderSerializer serializer) {
		dataSerialize = serializer;
	}
}
