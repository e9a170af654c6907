package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil looks up by this name: it adds the app's own
 * com.cyvolio.aichat.DataBinderMapperImpl, whose collectDependencies names every package's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cyvolio.aichat.DataBinderMapperImpl());
  }
}
