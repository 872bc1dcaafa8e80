/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.data;

import intradoc.serialize.DataBinderSerializer;

public class DataSerializeUtils {
	/** HDA text is the only form here, so ResourceUtils needs nothing from the serializer. */
	public static void setDataSerialize(DataBinderSerializer serializer) {
	}
}
