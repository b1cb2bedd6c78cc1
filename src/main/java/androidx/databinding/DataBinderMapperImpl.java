package androidx.databinding;

/** The app's data binding mappers, which DataBindingUtil loads by this name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.weldaza.fma.DataBinderMapperImpl());
  }
}
