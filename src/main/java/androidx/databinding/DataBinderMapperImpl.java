package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil looks up by this name. It merges the mappers of the
 * packages in the build; each package adds its mapper here when it joins the build (the app's own
 * com.cyvolio.aichat.DataBinderMapperImpl collects all of them once it compiles).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cyvolio.common.DataBinderMapperImpl());
    addMapper(new com.cyvolio.lib_login.DataBinderMapperImpl());
    addMapper(new com.cyvolio.npc_list.DataBinderMapperImpl());
    addMapper(new com.cyvolio.chat_session.DataBinderMapperImpl());
    addMapper(new com.cyvolio.preview.DataBinderMapperImpl());
    addMapper(new com.cyvolio.lib_chat.DataBinderMapperImpl());
    addMapper(new com.cyvolio.create_npc.DataBinderMapperImpl());
    addMapper(new com.cyvolio.lib_guide.DataBinderMapperImpl());
    addMapper(new com.cyvolio.lib_shop.DataBinderMapperImpl());
    addMapper(new com.cyvolio.lib_scene.DataBinderMapperImpl());
  }
}
