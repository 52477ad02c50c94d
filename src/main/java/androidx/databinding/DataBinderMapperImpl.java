package androidx.databinding;

/**
 * The app's root mapper, which the data-binding compiler writes in a normal build.
 * DataBindingUtil loads it by this name and asks each added mapper in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Adds the library module's own mapper, so layouts from that module bind through this root
        // mapper too.
        addMapper(new com.evretor.curvedbottomnaviagtion.DataBinderMapperImpl());
    }
}
