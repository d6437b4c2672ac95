package app.layout;

import app.core.EdgeInfo;
import app.core.LayoutData;
import app.core.PropertyMap;
import app.graph.ChildLink;
import app.graph.DataMap;
import app.graph.FlagMap;
import app.graph.RecordStream;

/**
 * Routes the flagged links whose settings select them, and sets them. The settings are a link's
 * own (under PropertyMap.EDGE_INFO_KEY), else those under SUB_STAGE_KEY.
 */
class SubStage extends DefaultStage {
  static final Object SUB_STAGE_KEY = "SubStage#SETTINGS";

  void setFlags(FlagMap flags) {
    this.flags = flags;
  }

  public void doLayout(LayoutData layoutData) {
    DataMap own = layoutData.getData(PropertyMap.EDGE_INFO_KEY);
    DataMap settings = layoutData.getData(SUB_STAGE_KEY);
    for (RecordStream edges = layoutData.getEdges(); edges.hasNext(); edges.advance()) {
      ChildLink link = edges.current();
      EdgeInfo info = own == null ? null : (EdgeInfo) own.get(link);
      if (info == null) info = (EdgeInfo) settings.get(link);
      if (flags.getBool(link) && info.isSelected()) {
        route(layoutData, link);
        link.setSet(true);
      }
    }
  }
}
