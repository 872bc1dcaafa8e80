/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.provider;

public class Provider {
	private final Object provider;

	public Provider(Object provider) {
		this.provider = provider;
	}

	public Object getProvider() {
		return provider;
	}
}
