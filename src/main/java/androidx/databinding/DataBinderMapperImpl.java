package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name. It merges the app's mapper, which brings in
 * the mappers it depends on through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.belronex.passengerapp.DataBinderMapperImpl());
  }
}
