#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# copied every AAR dependency into target/aars/*.aar:
#  1. unzips each AAR and its classes.jar (and libs/*.jar) into target/classes
#  2. Debian's aapt makes R.java for the app and every library package, and target/resources.ap_
#  3. writes com/android/tools/test_config.properties for Robolectric onto the test class path
set -euo pipefail
cd "${1:-.}"
T=target
RES=(-S src/main/res)
PKGS=()
for aar in "$T"/aars/*.aar; do
  d="${aar%.aar}/"
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  [ -d "${d}res" ] && RES+=(-S "${d}res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.jalrevio.gx
PROPS
