package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates (the Android build generates it): it joins the app's
 * layout mapper and the mappers that mapper depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ms.smart.DataBinderMapperImpl());
    }
}
