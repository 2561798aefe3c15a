package unnamed;

import java.util.Set;

/** Set filled from providers: values once resolved, the providers until then. */
public class LazyProviderSet {
    public Set values;
    public Set providers;
}
