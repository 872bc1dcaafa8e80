/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.serialize;

/** Marks HDA text as the way binders are read and written; ResourceUtils does the work. */
public class DataBinderSerializer {
}
