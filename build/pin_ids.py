#!/usr/bin/env python3
"""Build step before aapt: merges the res folders into one and pins every resource they define to
its id in the committed R.java (values/public.xml, plus values/ids_pinned.xml for ids only a layout declares).

usage: pin_ids.py R.java OUT_DIR RES_DIR [RES_DIR ...]
"""
import os
import re
import shutil
import sys
import xml.etree.ElementTree as ET

VALUE_TYPES = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "array": "array",
               "string-array": "array"}


def committed_ids(r_java):
    ids, kind = {}, None
    for line in open(r_java, encoding="utf-8"):
        m = re.search(r"static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r"static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
        if m and kind:
            ids[(kind, m.group(1))] = int(m.group(2), 0)
    return ids


def main():
    r_java, out, res_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
    ids = committed_ids(r_java)
    defined, layout_ids, value_ids = set(), set(), set()
    for index, res in enumerate(res_dirs):
        for folder in sorted(os.listdir(res)):
            src_dir = os.path.join(res, folder)
            kind = folder.split("-")[0]
            os.makedirs(os.path.join(out, folder), exist_ok=True)
            for name in sorted(os.listdir(src_dir)):
                src = os.path.join(src_dir, name)
                shutil.copyfile(src, os.path.join(out, folder, "%d_%s" % (index, name) if kind == "values" else name))
                if kind == "values":
                    for el in ET.parse(src).getroot():
                        if el.get("type") == "id":
                            value_ids.add(el.get("name"))
                        elif el.tag in VALUE_TYPES:
                            defined.add((VALUE_TYPES[el.tag], el.get("name")))
                        elif el.tag == "declare-styleable":
                            defined.update(("attr", attr.get("name")) for attr in el.iter("attr"))
                    continue
                defined.add((kind, name.split(".")[0]))
                if name.endswith(".xml"):
                    with open(src, encoding="utf-8") as f:
                        layout_ids.update(re.findall(r"@\+id/(\w+)", f.read()))
    defined.update(("id", name) for name in layout_ids | value_ids)
    public, extra_ids = [], []
    for kind, name in sorted(defined):
        if (kind, name) in ids:
            public.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, ids[(kind, name)]))
            if kind == "id" and name not in value_ids:
                extra_ids.append('    <item type="id" name="%s"/>' % name)
    with open(os.path.join(out, "values", "public.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n%s\n</resources>\n" % "\n".join(public))
    with open(os.path.join(out, "values", "ids_pinned.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n%s\n</resources>\n" % "\n".join(extra_ids))


if __name__ == "__main__":
    main()
