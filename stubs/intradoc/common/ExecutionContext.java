/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.common;

/** What a filter or function runs in: here, a Service. */
public interface ExecutionContext {
}
